/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and a flags value. Each constructor fixes switching_field, and invoke uses it to pick
 * the report dialog content or the chat input area, passing the same seven stored values in the
 * same order to either.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreenKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class ReportOrCoachScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only the first constructor sets this to 0 and only the second sets it to 1, so those are the
     * only values invoke sees; 1 falls to the default branch.
     */
    public final int switching_field;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final boolean enabled;
    public final String text;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    public ReportOrCoachScreenLambda(kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onValueChange, boolean enabled, String text, Modifier modifier, int changed, int defaultFlags) {
        this.switching_field = 0;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes the same values as the first constructor in another order, but fields are assigned by
     * name, so invoke still forwards them in one fixed order.
     */
    public ReportOrCoachScreenLambda(String text, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onAction, Modifier modifier, boolean enabled, int changed, int defaultFlags) {
        this.switching_field = 1;
        this.text = text;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.switching_field) {
            case 0:
                // composer must be a Composer and changedFlags an Integer, or the cast throws
                // ClassCastException before the target runs.
                return ReportDialogKt.ReportDialogContentScoped(this.onAction, this.onValueChange, this.enabled, this.text, this.modifier, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            default:
                return AiCoachScreenKt.renderChatInputArea(this.onAction, this.onValueChange, this.enabled, this.text, this.modifier, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
        }
    }
}
