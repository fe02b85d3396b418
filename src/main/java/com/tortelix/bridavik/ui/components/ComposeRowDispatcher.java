/*
 * Holds two Function0 callbacks. When invoked with a receiver, a Composer and an Integer, it hands
 * both callbacks and those three values to one of three static content functions picked by
 * selector. Selectors 0 and 1 cast p1 to a1.a0_2. Every other selector reaches the default branch,
 * which casts p1 to PaddingValues.
 */
package com.tortelix.bridavik.ui.components;

import androidx.compose.foundation.layout.PaddingValues;

import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAnalysisChoiceScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.RemindersAndProtectionScreenKt;

import androidx.compose.runtime.Composer;

public final class ComposeRowDispatcher implements kotlin.jvm.functions.Function3 {
    public final int selector;
    public final kotlin.jvm.functions.Function0 firstArg;
    public final kotlin.jvm.functions.Function0 secondArg;

    public ComposeRowDispatcher(kotlin.jvm.functions.Function0 firstArg, kotlin.jvm.functions.Function0 secondArg, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Every target receives the callbacks in stored order, firstArg then secondArg, followed
        // by the three invoke arguments.
        switch (this.selector) {
            case 0:
                return AccountDeletionDialogKt.invokeAccountDeletionContentLambda0(this.firstArg, this.secondArg, (a1.a0_2) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return DeepReflectionAnalysisChoiceScreenKt.invokeAnalysisChoiceCardContent(this.firstArg, this.secondArg, (a1.a0_2) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return RemindersAndProtectionScreenKt.delegateScreenPaddingContent(this.firstArg, this.secondArg, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
