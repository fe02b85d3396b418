package com.tortelix.bridavik.ui.features.appdata.detail;

import android.content.Context;

import com.tortelix.bridavik.database.entities.AppInfo;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;

import x1.g2_2;
import x1.x0_2;

/**
 * Captures everything the block-app button click needs and passes it on unchanged when invoked.
 */
public final class AppDetailSectionLambda implements fe.a_2 {
    public final Context context;
    public final String label;
    public final AppInfoViewModel viewModel;
    public final String packageName;
    public final fe.a_2 action;
    public final boolean enabled;
    public final g2_2 state1;
    public final AppInfo appInfo;
    public final g2_2 state2;
    public final g2_2 state3;
    public final x0_2 state4;

    @Override
    public final Object invoke() {
        g2_2 state3 = this.state3;
        x0_2 state4 = this.state4;
        return AppDetailSectionsKt.callBlockAppButtonClick(this.enabled, this.appInfo, this.viewModel, this.packageName, this.context, this.label, this.action, this.state1, this.state2, state3, state4);
    }

    /**
     * The first three x0_2 arguments are stored in g2_2 fields, so x0_2 must stay assignable to
     * g2_2; the last keeps its x0_2 type. Their order must match the order invoke passes them on.
     */
    public AppDetailSectionLambda(boolean z, AppInfo appInfo, AppInfoViewModel appInfoViewModel, String str, Context context, String str2, fe.a_2 function0, x0_2 mutableState1, x0_2 mutableState2, x0_2 mutableState3, x0_2 mutableState) {
        this.enabled = z;
        this.appInfo = appInfo;
        this.viewModel = appInfoViewModel;
        this.packageName = str;
        this.context = context;
        this.label = str2;
        this.action = function0;
        this.state1 = mutableState1;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState;
    }
}
