/*
 * Forwards a title, two flags, a callback and an int to one of two composables, then adds the
 * composer and unboxed change flags. Variant 0 selects the success panel, and any other value
 * selects the mutual-aid chip.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.mutualaid.MutualAidScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose callback; the variant selects the composable to re-invoke.
public final class DeepReflectionMutualAidLambda implements Function2 {
    public final String title;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Function0 handler;
    public final int count;
    public final int variant;

    /**
     * The arguments named success and selected are stored as flagOne and flagTwo. Invoke passes
     * them on in that same order.
     */
    public DeepReflectionMutualAidLambda(String title, boolean success, boolean selected, Function0 handler, int count, int variant) {
        this.variant = variant;
        this.title = title;
        this.flagOne = success;
        this.flagTwo = selected;
        this.handler = handler;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiSurveyContentKt.buildSuccessPanel(title, flagOne, flagTwo, handler, count, (Composer) composer, ((Integer) changed).intValue());
            }
            // Every nonzero variant, negatives included, ends up here.
            default -> {
                return MutualAidScreenKt.invokePaneChip(title, flagOne, flagTwo, handler, count, (Composer) composer, ((Integer) changed).intValue());
            }
        }
    }
}
