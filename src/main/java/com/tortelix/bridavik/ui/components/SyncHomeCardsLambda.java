package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;

import x1.l_2;

/**
 * Composable lambda capturing a callback and a state holder; {@code kind} selects the target.
 */
public final class SyncHomeCardsLambda
implements fe.e_2 {
    public final int kind;
    public final fe.c_2 callback;
    public final x1.x0_2 state;

    public SyncHomeCardsLambda(fe.c_2 callback, int kind, x1.x0_2 state) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        return switch (this.kind) {
            default -> HomeCardsSectionKt.homeCardsContent(this.callback, this.state, (l_2)composer, (Integer)updateFlags);
            case 0 -> SyncRestorePromptDialogKt.restorePromptOptions(this.callback, this.state, (l_2)composer, (Integer)updateFlags);
        };
    }
}
