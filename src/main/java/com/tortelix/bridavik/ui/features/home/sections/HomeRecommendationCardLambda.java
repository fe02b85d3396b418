/*
 * Adapts a composer call into the recommendation card or its content, passing both the same
 * captured state, callbacks, modifier, flag and two ints. Selector 0 picks the card and any other
 * value picks the content. The composer and the unboxed call int are appended last, so each target
 * receives eight arguments.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationUiState;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class HomeRecommendationCardLambda implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final HomeRecommendationUiState state;
    public final HomePrimaryRecommendationCallbacks callbacks;
    /**
     * Despite its name, this holds a Modifier and is forwarded as the third argument.
     */
    public final Modifier sectionState;
    public final boolean flag;
    /**
     * firstInt and secondInt travel in that order and are never combined with the call's own int.
     */
    public final int firstInt;
    public final int secondInt;

    public HomeRecommendationCardLambda(HomeRecommendationUiState state, HomePrimaryRecommendationCallbacks callbacks, Modifier sectionState, boolean flag, int firstInt, int secondInt, int selector) {
        this.selector = selector;
        this.state = state;
        this.callbacks = callbacks;
        this.sectionState = sectionState;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg0;
                // Unboxing throws on a null or non-Integer argument.
                int intValue = (Integer) arg1;
                return HomePrimaryRecommendationCardKt.recomposeRecommendationCard(state, callbacks, sectionState, flag, firstInt, secondInt, composer, intValue);
            }
            default: {
                Composer composer = (Composer) arg0;
                int intValue = (Integer) arg1;
                return HomePrimaryRecommendationCardKt.recomposeRecommendationContent(state, callbacks, sectionState, flag, firstInt, secondInt, composer, intValue);
            }
        }
    }
}
