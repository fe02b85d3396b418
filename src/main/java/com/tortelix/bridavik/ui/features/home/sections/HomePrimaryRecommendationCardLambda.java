/*
 * Adapts a composer call into one of two recomposition entry points for the primary recommendation
 * card, both given the same presentation, callbacks, flag and int. Selector 0 targets the card and
 * any other value the inner content. The composer and the unboxed second argument follow the
 * captured values.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;

import androidx.compose.runtime.Composer;

public final class HomePrimaryRecommendationCardLambda implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final HomePrimaryPresentation presentation;
    public final HomePrimaryRecommendationCallbacks callbacks;
    public final boolean flag;
    /**
     * Forwarded unchanged as the fourth argument, separate from the int that each call supplies.
     */
    public final int intArg;

    public HomePrimaryRecommendationCardLambda(HomePrimaryPresentation presentation, HomePrimaryRecommendationCallbacks callbacks, boolean flag, int intArg, int selector) {
        this.selector = selector;
        this.presentation = presentation;
        this.callbacks = callbacks;
        this.flag = flag;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg0;
                // A null or non-Integer argument fails here, before recomposition starts.
                int intValue = (Integer) arg1;
                return HomePrimaryRecommendationCardKt.recomposePrimaryCard(presentation, callbacks, flag, intArg, composer, intValue);
            }
            default: {
                Composer composer = (Composer) arg0;
                int intValue = (Integer) arg1;
                return HomePrimaryRecommendationCardKt.recomposePrimaryContent(presentation, callbacks, flag, intArg, composer, intValue);
            }
        }
    }
}
