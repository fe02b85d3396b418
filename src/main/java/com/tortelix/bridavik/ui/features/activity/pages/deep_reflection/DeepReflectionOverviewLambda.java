/*
 * Re-invokes one of two composables with a captured modifier, content function and two ints. Those
 * values are passed ahead of the composer and the unboxed flags. Variant 0 rebuilds the neon
 * panel, and any other value renders the check-in overview.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportOverviewKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recompose callback; the variant selects the composable to re-invoke.
public final class DeepReflectionOverviewLambda implements Function2 {
    public final Modifier modifier;
    public final Function3 content;
    public final int first;
    public final int second;
    public final int variant;

    /**
     * The ints passed as $changed and $default are stored in first and second, and $force becomes
     * the variant. So the last argument selects the branch, and the other two are forwarded as
     * plain data.
     */
    public DeepReflectionOverviewLambda(Modifier modifier, Function3 function3, int $changed, int $default, int $force) {
        this.variant = $force;
        this.modifier = modifier;
        this.content = function3;
        this.first = $changed;
        this.second = $default;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiVisualsKt.rebuildNeonPanel(modifier, content, first, second, (Composer) composer, ((Integer) changed).intValue());
            }
            // Any variant other than 0 reaches this branch.
            default -> {
                return CheckinReportOverviewKt.renderCheckinOverview(modifier, content, first, second, (Composer) composer, ((Integer) changed).intValue());
            }
        }
    }
}
