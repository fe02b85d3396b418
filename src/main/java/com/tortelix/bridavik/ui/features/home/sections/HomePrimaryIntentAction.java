/*
 * Defers one of two intent dispatch handlers until invoked, both given the same callbacks and
 * intent. The constructor's parameter order picks the selector: callbacks first gives 0 and
 * dispatchIntent, and intent first gives 1 and dispatchIntentAction. invoke always passes
 * callbacks before the intent.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent;

public final class HomePrimaryIntentAction implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final HomePrimaryRecommendationCallbacks callbacks;
    public final HomePrimaryIntent intent;

    public HomePrimaryIntentAction(HomePrimaryRecommendationCallbacks callbacks, HomePrimaryIntent intent) {
        this.selector = 0;
        this.callbacks = callbacks;
        this.intent = intent;
    }

    public HomePrimaryIntentAction(HomePrimaryIntent intent, HomePrimaryRecommendationCallbacks callbacks) {
        this.selector = 1;
        this.intent = intent;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return HomePrimaryRecommendationCardKt.dispatchIntent(callbacks, intent);
            // Any selector besides 0 lands here, but only the intent-first constructor sets one
            // (1).
            default: {
                HomePrimaryIntent it = intent;
                return HomePrimaryRecommendationCardKt.dispatchIntentAction(callbacks, it);
            }
        }
    }
}
