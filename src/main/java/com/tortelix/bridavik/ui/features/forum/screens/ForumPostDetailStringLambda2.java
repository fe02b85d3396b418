/*
 * Renders one captured String as a dialog title, a dialog body or a profile meta-chip label,
 * chosen by the label.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ForumPostDetailStringLambda2 implements Function2 {

    public final int label;
    public final String message;

    public ForumPostDetailStringLambda2(String message, int label) {
        this.label = label;
        this.message = message;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int i = label;
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // Label 0 gives the report dialog title, 1 the confirm dialog title and 2 the confirm
        // dialog body. Label 3 and any other value render a meta-chip label on the user profile
        // screen.
        switch (i) {
            case 0: return ForumPostDetailComponentsKt.reportDialogTitleText(message, composer, changed);
            case 1: return ForumPostDetailComponentsKt.confirmDialogTitleText(message, composer, changed);
            case 2: return ForumPostDetailComponentsKt.confirmDialogTextBody(message, composer, changed);
            default: return ForumUserProfileScreenKt.renderMetaChipLabel(message, composer, changed);
        }
    }
}
