/*
 * Zero-argument callback bound to an AppDataViewModel that calls AppDataScreenKt.loadMoreApps when
 * its type is 0, and loadSelectableApps for any other type. It returns whatever that call returns,
 * and the view model is the only argument either function receives.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;

// fe.a_2 接口的匿名 Lambda
public final class AppDataSummaryLambda implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final AppDataViewModel viewModel;

    public AppDataSummaryLambda(AppDataViewModel appDataViewModel, int i) {
        this.type = i;
        this.viewModel = appDataViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return AppDataScreenKt.loadMoreApps(this.viewModel);
            default:
                return AppDataScreenKt.loadSelectableApps(this.viewModel);
        }
    }
}
