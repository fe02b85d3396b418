package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;

import fe.a_2;

import fe.c_2;

/**
 * Zero-argument action that passes the captured state and callback together to one of two
 * handlers.
 */
public final class RelapseRecoveryStateSupplier implements a_2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final RelapseRecoveryUiState state;
    public final c_2 callback;

    public RelapseRecoveryStateSupplier(RelapseRecoveryUiState state, c_2 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RelapseRecoveryNextScreenKt.invokeUseAi(state, callback);
            // Every kind other than 0 submits through the unified content.
            default:
                return UnifiedRelapseRecoveryContentKt.submitSubmissionId(state, callback);
        }
    }
}
