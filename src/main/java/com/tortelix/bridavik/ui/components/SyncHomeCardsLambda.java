/*
 * Bundles a Function1 callback and a MutableState into a callback taking a Composer and an
 * update-flag integer, then forwards all four to one of two composables. kind 0 calls
 * restorePromptOptions; every other value calls homeCardsContent.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;

import androidx.compose.runtime.Composer;

/**
 * Composable lambda capturing a callback and a state holder; {@code kind} selects the target.
 */
public final class SyncHomeCardsLambda
implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final androidx.compose.runtime.MutableState state;

    public SyncHomeCardsLambda(kotlin.jvm.functions.Function1 callback, int kind, androidx.compose.runtime.MutableState state) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // Only 0 is matched explicitly. Kinds 1, 5 and -1 all reach homeCardsContent with the same
        // two captured values.
        return switch (this.kind) {
            default -> HomeCardsSectionKt.homeCardsContent(this.callback, this.state, (Composer)composer, (Integer)updateFlags);
            case 0 -> SyncRestorePromptDialogKt.restorePromptOptions(this.callback, this.state, (Composer)composer, (Integer)updateFlags);
        };
    }
}
