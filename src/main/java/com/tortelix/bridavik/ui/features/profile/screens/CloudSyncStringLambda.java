/*
 * Turns text edits on the cloud sync screen into Function1 callbacks. The constructor captures the
 * view model, a mutable state and a variant. invoke casts the incoming value to String and hands
 * all three to the matching change handler.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class CloudSyncStringLambda implements Function1 {
    public final int variant;
    public final State state;
    public final CloudSyncSessionViewModel viewModel;

    public CloudSyncStringLambda(CloudSyncSessionViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // A non-String argument throws ClassCastException before any handler runs; a null is
        // passed through as null.
        String text = (String) value;
        int variant = this.variant;
        State state = this.state;
        // 0 goes to onAccountChange, 1 to onPasswordChange, and any other value to
        // onVerificationCodeChange.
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
