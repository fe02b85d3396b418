package com.tortelix.bridavik.ui.features.home.screens;

import app.dispatch2.a0_2;
import app.dispatch2.o1;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;

import fe.a_2;
import fe.f_2;

import x1.l_2;

/**
 * Selector 0 composes the blocker guide content, and any other value shows the share sheet. Both
 * receive the three callbacks in the same order.
 */
public final class BlockerGuideInvoker implements f_2 {
    // Chooses between the blocker guide content (0) and the share sheet (1).
    public final int selector;
    public final a_2 onContinue;
    public final a_2 uiState;
    public final a_2 onClose;

    /**
     * The callbacks are stored by position. The share sheet receives them under the blocker
     * guide's field names.
     */
    public BlockerGuideInvoker(a_2 function0, a_2 function02, a_2 function03, int i) {
        this.selector = i;
        this.onContinue = function0;
        this.uiState = function02;
        this.onClose = function03;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return BlockerGuideScreenKt.composeBlockerGuideScreenContent(this.onContinue, this.uiState, this.onClose, (o1) scope, (l_2) composer, ((Integer) changed).intValue());
            default:
                return ShareAchievementScreenKt.showAchievementShareSheet(this.onContinue, this.uiState, this.onClose, (a0_2) scope, (l_2) composer, ((Integer) changed).intValue());
        }
    }

}
