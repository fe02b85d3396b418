/*
 * Feeds a single value into the hypnosis complete screen's shared state, as a health value for
 * selector 0 or as a reward-granted flag for any other selector.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis;

import androidx.compose.runtime.MutableState;

public final class HypnosisCompleteCallback implements kotlin.jvm.functions.Function1 {
    public final int selector;
    public final MutableState state;

    public HypnosisCompleteCallback(int selector, MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The value type follows the selector: Integer for 0 and Boolean for all others. Passing
        // the wrong type throws a ClassCastException.
        switch (this.selector) {
            case 0: {
                return HypnosisCompleteScreenKt$HypnosisCompleteScreen$1$1.invoke$setHealthValue((Integer)value, this.state);
            }
        }
        return HypnosisCompleteScreenKt$HypnosisCompleteScreen$1$1.invoke$setRewardGranted(this.state, (Boolean)value);
    }
}
