/*
 * Builds button label content for relapse-recovery screens from a held RelapseRecoveryUiState. It
 * passes that state, together with the RowScope, Composer and change flags received at invoke
 * time, to one of six label functions. The same state object is used on every invoke, so a new
 * state needs a new instance.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class RelapseRecoveryContentLambda implements Function3 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final RelapseRecoveryUiState state;

    public RelapseRecoveryContentLambda(RelapseRecoveryUiState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int kind = this.kind;
        // All three casts run before the switch, so a wrong argument type fails whatever the kind.
        RowScope buttonScope = (RowScope) o;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 label buttons on the next screen and 2 to 4 label buttons in the
                // unified content; 5 and any other code get the default choose label.
                return RelapseRecoveryNextScreenKt.selectedActionRetryLabel(state, buttonScope, composer, changed);
            case 1:
                return RelapseRecoveryNextScreenKt.decisionActionsButtonLabel(state, buttonScope, composer, changed);
            case 2:
                return UnifiedRelapseRecoveryContentKt.completionSaveLabel(state, buttonScope, composer, changed);
            case 3:
                return UnifiedRelapseRecoveryContentKt.startActionLabel(state, buttonScope, composer, changed);
            case 4:
                return UnifiedRelapseRecoveryContentKt.switchActionLabel(state, buttonScope, composer, changed);
            default:
                return UnifiedRelapseRecoveryContentKt.chooseLabel(state, buttonScope, composer, changed);
        }
    }
}
