/*
 * Binds a two-argument builder function and a checkpoint so one no-argument function can apply
 * that checkpoint in one of three ways chosen by kind.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermCheckpointUi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LongTermCheckpointLambda implements Function0 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final Function2 builder;

    public final LongTermCheckpointUi checkpoint;

    public LongTermCheckpointLambda(Function2 function2, LongTermCheckpointUi longTermCheckpointUi, int i) {
        this.kind = i;
        this.builder = function2;
        this.checkpoint = longTermCheckpointUi;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses the primary path and kind 1 the secondary path. Any other value, including
        // negatives, takes the fallback, and the builder and checkpoint are passed the same way to
        // each.
        switch (this.kind) {
            case 0:
                return LongTermChangeScreenKt.applyCheckpointPrimary(this.builder, this.checkpoint);
            case 1:
                return LongTermChangeScreenKt.applyCheckpointSecondary(this.builder, this.checkpoint);
            default:
                return LongTermChangeScreenKt.applyCheckpointFallback(this.builder, this.checkpoint);
        }
    }
}
