/*
 * Holds the arguments of a divider or rating-stars composable and replays them when the Compose
 * runtime reruns that scope. kind selects the target: 0 is the top divider, 1 the primary divider,
 * 2 the bottom divider and 3 the review-card stars. Any other value, negative ones included, goes
 * to the support screen stars. GradientDividerKt stores one of these on the restart scope after
 * each divider run.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.auth.components.FakeReviewCardKt;
import com.tortelix.bridavik.ui.features.auth.screens.SupportUsScreenKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

// Restarts the composable selected by kind with the captured arguments.
public final class ComposableLambdaAdapter implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final float startDp;
    public final Modifier modifier;
    public final float endDp;
    /**
     * changedFlags and defaultFlags hold the caller's original masks, not the dirty ones; the
     * restart helpers add the force bit themselves.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Both constructors store the first float in startDp and the second in endDp. The divider
     * functions pass thickness first and alpha second, so startDp carries thickness and endDp
     * carries alpha.
     */
    public ComposableLambdaAdapter(float endDp, Modifier modifier,
                                   float thickness, int changed, int defaults, int kind) {
        this.kind = kind;
        this.startDp = endDp;
        this.modifier = modifier;
        this.endDp = thickness;
        this.changedFlags = changed;
        this.defaultFlags = defaults;
    }

    public ComposableLambdaAdapter(Modifier modifier, float endDp,
                                   float thickness, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.startDp = endDp;
        this.endDp = thickness;
        this.changedFlags = changed;
        this.defaultFlags = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                // composer must be a Composer and changed a boxed Integer. Anything else throws
                // ClassCastException, and a null changed throws NullPointerException on unboxing.
                Composer c = (Composer) composer;
                int i = (Integer) changed;
                return GradientDividerKt.invokeTopDecorationDivider(
                        startDp, modifier, endDp, changedFlags, defaultFlags, c, i);
            }
            case 1: {
                Composer c = (Composer) composer;
                int i = (Integer) changed;
                return GradientDividerKt.invokePrimaryGradientDivider(
                        startDp, modifier, endDp, changedFlags, defaultFlags, c, i);
            }
            case 2: {
                Composer c = (Composer) composer;
                int i = (Integer) changed;
                return GradientDividerKt.invokeBottomDecorationDivider(
                        startDp, modifier, endDp, changedFlags, defaultFlags, c, i);
            }
            case 3: {
                Composer c = (Composer) composer;
                int i = (Integer) changed;
                return FakeReviewCardKt.invokeRatingStars(
                        startDp, modifier, endDp, changedFlags, defaultFlags, c, i);
            }
            default: {
                Composer c = (Composer) composer;
                int i = (Integer) changed;
                return SupportUsScreenKt.ratingStarsRestart(
                        startDp, modifier, endDp, changedFlags, defaultFlags, c, i);
            }
        }
    }
}
