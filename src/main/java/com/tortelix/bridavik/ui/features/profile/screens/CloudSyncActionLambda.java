/*
 * Adapts three no-argument actions of the cloud sync screen into one Function0. The constructor
 * captures the view model, a mutable state and a variant, and invoke passes the view model and
 * state to the CloudSyncScreenKt handler that the variant picks.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class CloudSyncActionLambda implements Function0 {
    public final int variant;
    /**
     * Declared as read-only State, although the constructor accepts only a MutableState.
     */
    public final State state;
    public final CloudSyncSessionViewModel viewModel;

    public CloudSyncActionLambda(CloudSyncSessionViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 routes to onCloudSyncConfirm, 1 to onCloudSyncCancel, and any other value to
        // onCloudSyncDismiss.
        switch (this.variant) {
            case 0:
                return CloudSyncScreenKt.onCloudSyncConfirm(this.viewModel, this.state);
            case 1:
                return CloudSyncScreenKt.onCloudSyncCancel(this.viewModel, this.state);
            default:
                return CloudSyncScreenKt.onCloudSyncDismiss(this.viewModel, this.state);
        }
    }
}
