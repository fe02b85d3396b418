/*
 * Pairs a RelapseRecoveryUiState with a one-argument callback and, when invoked, hands both to
 * either the next screen's AI action or the unified content's submission step.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class RelapseRecoveryStateSupplier implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final RelapseRecoveryUiState state;
    /**
     * Not called here; it is passed to the target, which decides whether to call it and with what
     * value.
     */
    public final Function1 callback;

    public RelapseRecoveryStateSupplier(RelapseRecoveryUiState state, Function1 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RelapseRecoveryNextScreenKt.invokeUseAi(state, callback);
            default:
                return UnifiedRelapseRecoveryContentKt.submitSubmissionId(state, callback);
        }
    }
}
