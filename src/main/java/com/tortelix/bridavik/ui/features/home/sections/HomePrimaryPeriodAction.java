/*
 * Defers a period click to one of four handlers, each given the same callback and period. The
 * caller supplies the selector: 0, 1 and 2 map to the plain, tab and chip handlers, and every
 * other value, including negatives, maps to the menu handler.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;

public final class HomePrimaryPeriodAction implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Passed unchanged on every invocation, so repeated clicks report the same period.
     */
    public final HomePrimaryPresentation.Period period;

    public HomePrimaryPeriodAction(kotlin.jvm.functions.Function1 callback, HomePrimaryPresentation.Period period, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.period = period;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return HomePrimaryRecommendationCardKt.onPeriodClick(callback, period);
            case 1:
                return HomePrimaryRecommendationCardKt.onPeriodTabClick(callback, period);
            case 2:
                return HomePrimaryRecommendationCardKt.onPeriodChipClick(callback, period);
            default:
                return HomePrimaryRecommendationCardKt.onPeriodMenuClick(callback, period);
        }
    }
}
