/*
 * Routes one integer callback either to a health-value setter of the harmful video complete screen
 * or to the harmful video event handler, depending on selector.
 */
package com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import androidx.compose.runtime.MutableState;

// The captured object is a state holder for selector 0 and a navigation manager otherwise.
public final class HarmfulVideoCallback implements kotlin.jvm.functions.Function1 {
    public final int selector;
    public final Object state;

    public HarmfulVideoCallback(Object state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0: {
                return HarmfulVideoCompleteScreenKt$HarmfulVideoCompleteScreen$1$1.invoke$setHealthValueState((Integer)value, (MutableState)this.state);
            }
        }
        return HarmfulVideoScreenKt.handleHarmfulVideoEvent((ActivityNavigationManager)this.state, (Integer)value);
    }
}
