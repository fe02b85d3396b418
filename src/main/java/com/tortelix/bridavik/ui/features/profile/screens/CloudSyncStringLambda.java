package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import fe.c_2;
import x1.g2_2;
import x1.x0_2;

public final class CloudSyncStringLambda implements c_2 {
    public final int variant;
    public final g2_2 state;
    public final CloudSyncSessionViewModel viewModel;

    public CloudSyncStringLambda(CloudSyncSessionViewModel viewModel, x0_2 state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // fe.c_2
    public final Object invoke(Object value) {
        // The value is cast to String before any handler runs, so a non-String throws here.
        // Variant 0 handles the account, 1 the password, and any other value the verification
        // code.
        String text = (String) value;
        int variant = this.variant;
        g2_2 state = this.state;
        switch (variant) {
            case 0:
                return CloudSyncScreenKt.onAccountChange(this.viewModel, state, text);
            case 1:
                return CloudSyncScreenKt.onPasswordChange(this.viewModel, state, text);
            default:
                return CloudSyncScreenKt.onVerificationCodeChange(this.viewModel, state, text);
        }
    }
}
