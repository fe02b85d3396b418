/*
 * Wraps a three-argument Compose lambda that holds three Function0 values and passes them, in the
 * same order, to either the blocker guide screen content or the achievement share sheet, chosen by
 * selector. The scope is cast to PaddingValues for the guide and to ColumnScope for the share
 * sheet, so the caller must supply the scope type that matches the selector.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class BlockerGuideInvoker implements Function3 {
    // Chooses between the blocker guide content (0) and the share sheet (1).
    public final int selector;
    /**
     * The three Function0 values are forwarded by position as captured, and invoke never calls
     * them itself.
     */
    public final Function0 onContinue;
    public final Function0 uiState;
    public final Function0 onClose;

    public BlockerGuideInvoker(Function0 function0, Function0 function02, Function0 function03, int i) {
        this.selector = i;
        this.onContinue = function0;
        this.uiState = function02;
        this.onClose = function03;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return BlockerGuideScreenKt.composeBlockerGuideScreenContent(this.onContinue, this.uiState, this.onClose, (PaddingValues) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ShareAchievementScreenKt.showAchievementShareSheet(this.onContinue, this.uiState, this.onClose, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}
