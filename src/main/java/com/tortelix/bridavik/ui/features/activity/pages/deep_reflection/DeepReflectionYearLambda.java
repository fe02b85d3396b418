/*
 * Re-invokes one of three composables with captured text, a long and an int, followed by the
 * composer and unboxed flags. Variant 0 rebuilds the status chip, 1 renders a benefit tag, and
 * every other value calls the year-reasons empty-state card.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.auth.components.MainContentComponentsKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;

import kotlin.jvm.functions.Function2;

// Recompose callback; the variant selects the composable to re-invoke.
public final class DeepReflectionYearLambda implements Function2 {
    public final String text;
    public final long timestamp;
    public final int count;
    public final int variant;

    /**
     * The constructor takes count, variant, timestamp, text, while invoke passes text, timestamp,
     * count. Callers must use the constructor order.
     */
    public DeepReflectionYearLambda(int count, int variant, long timestamp, String text) {
        this.variant = variant;
        this.text = text;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer must be a Composer and the flags a non-null Integer, or the cast or
        // unboxing throws.
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiVisualsKt.rebuildStatusChip(text, timestamp, count, (Composer) composer, ((Integer) changed).intValue());
            }
            case 1 -> {
                return MainContentComponentsKt.renderBenefitTag(text, timestamp, count, (Composer) composer, ((Integer) changed).intValue());
            }
            // Any variant other than 0 and 1 reaches here, for example 2 or -1.
            default -> {
                return YearReasonsScreenKt.emptyStateCardAt(text, timestamp, count, (Composer) composer, ((Integer) changed).intValue());
            }
        }
    }
}
