/*
 * Holds two long values and an int from construction and, each time invoke runs, passes them with
 * the cast invoke arguments to AppearanceRouteKt.renderAppearanceBackdrop, returning its result.
 */
package com.tortelix.bridavik.feature.appearance;

import x1.l_2;

/**
 * Two-argument callback that forwards two captured values to the appearance backdrop composable.
 */
public final class AppearanceRouteLambda implements fe.e_2 {
    public final int changedFlags;

    public final long firstValue;

    public final long secondValue;

    public AppearanceRouteLambda(int changedFlags, long firstValue, long secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final l_2 composer = (l_2) composerArg;
        final int changed = (Integer) changedArg;
        // The int field goes third, after the two longs and before the composer, so call order
        // differs from field order.
        return AppearanceRouteKt.renderAppearanceBackdrop(firstValue, secondValue, changedFlags, composer, changed);
    }

}
