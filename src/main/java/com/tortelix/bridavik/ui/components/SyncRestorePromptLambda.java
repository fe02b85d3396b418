/*
 * Captures a list, an optional timestamp, two strings, a Function1 callback and an int so that one
 * of two sync restore prompt composables can be called later with a Composer and update flags.
 * Both targets take the same captured values in the same order. kind only decides whether
 * restorePromptContent or restorePromptActions runs.
 */
package com.tortelix.bridavik.ui.components;

import java.util.List;

import androidx.compose.runtime.Composer;

/**
 * Composable lambda for the sync restore prompt; {@code kind} selects the dialog slot.
 */
public final class SyncRestorePromptLambda
implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects restorePromptContent. Any other value, not just 1, selects restorePromptActions.
     */
    public final int kind;
    public final List items;
    /**
     * A boxed Long, so it can hold null. It is forwarded as it is to either target.
     */
    public final Long time;
    public final String text;
    public final String detail;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Captured flag integer, passed to the target before the composer. It is separate from the
     * updateFlags given to invoke.
     */
    public final int changed;

    public SyncRestorePromptLambda(List items, Long time, String text, String detail, kotlin.jvm.functions.Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.time = time;
        this.text = text;
        this.detail = detail;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // Both branches pass identical captured arguments, so changing a field's meaning affects
        // both targets at once.
        switch (this.kind) {
            case 0: {
                return SyncRestorePromptDialogKt.restorePromptContent(this.items, this.time, this.text, this.detail, this.callback, this.changed, (Composer)composer, (Integer)updateFlags);
            }
            default: {
                return SyncRestorePromptDialogKt.restorePromptActions(this.items, this.time, this.text, this.detail, this.callback, this.changed, (Composer)composer, (Integer)updateFlags);
            }
        }
    }
}
