/*
 * Pairs the ready recovery UI state with its content callbacks and an int so the recovery progress
 * screen can be recomposed as a two-argument function. Invoke unboxes the change flags and passes
 * the captured values to either the ready content or the ready scaffold in
 * RecoveryProgressScreenKt.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryUiState;

import kotlin.jvm.functions.Function2;

public final class RecoveryProgressLambda implements Function2 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final RecoveryUiState.Ready ready;

    public final RecoveryContentCallbacks callbacks;

    public final int index;

    /**
     * The third parameter is stored as index and the fourth as kind.
     */
    public RecoveryProgressLambda(RecoveryUiState.Ready ready, RecoveryContentCallbacks recoveryContentCallbacks, int i, int i2) {
        this.kind = i2;
        this.ready = ready;
        this.callbacks = recoveryContentCallbacks;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer $composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return RecoveryProgressScreenKt.recomposeReadyContent(this.ready, this.callbacks, this.index, $composer, changed);
            default:
                return RecoveryProgressScreenKt.recomposeReadyScaffold(this.ready, this.callbacks, this.index, $composer, changed);
        }
    }
}
