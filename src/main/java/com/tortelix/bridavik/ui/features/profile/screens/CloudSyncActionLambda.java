package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import fe.a_2;
import x1.g2_2;
import x1.x0_2;

public final class CloudSyncActionLambda implements a_2 {
    public final int variant;
    public final g2_2 state;
    public final CloudSyncSessionViewModel viewModel;

    /**
     * Takes an x0_2 but keeps it in a g2_2 field, so all three handlers receive the g2_2 view.
     * Variant 0 confirms, 1 cancels, and any other value dismisses.
     */
    public CloudSyncActionLambda(CloudSyncSessionViewModel viewModel, x0_2 state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // fe.a_2
    public final Object invoke() {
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
