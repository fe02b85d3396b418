/*
 * A zero-argument callback that captures the state of one app-detail block button and, when
 * invoked, hands all eleven captured values to AppDetailSectionsKt.callBlockAppButtonClick,
 * returning whatever that call returns.
 */
package com.tortelix.bridavik.ui.features.appdata.detail;

import android.content.Context;

import com.tortelix.bridavik.database.entities.AppInfo;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class AppDetailSectionLambda implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final String label;
    public final AppInfoViewModel viewModel;
    public final String packageName;
    public final kotlin.jvm.functions.Function0 action;
    public final boolean enabled;
    public final State state1;
    public final AppInfo appInfo;
    public final State state2;
    public final State state3;
    public final MutableState state4;

    @Override
    public final Object invoke() {
        State state3 = this.state3;
        MutableState state4 = this.state4;
        // Arguments follow the constructor's parameter order (enabled, appInfo, viewModel,
        // packageName, context, label, action, then the four states), not the field declaration
        // order, so any change here must stay in step with callBlockAppButtonClick's signature.
        return AppDetailSectionsKt.callBlockAppButtonClick(this.enabled, this.appInfo, this.viewModel, this.packageName, this.context, this.label, this.action, this.state1, this.state2, state3, state4);
    }

    /**
     * Values are stored without checks, so nulls reach the click handler as given; the first three
     * states arrive as MutableState but are kept through the read-only State type.
     */
    public AppDetailSectionLambda(boolean z, AppInfo appInfo, AppInfoViewModel appInfoViewModel, String str, Context context, String str2, kotlin.jvm.functions.Function0 function0, MutableState mutableState1, MutableState mutableState2, MutableState mutableState3, MutableState mutableState) {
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
