/*
 * Carries a navigation manager, a Modifier and two int values into a later composable call, and
 * the kind chooses between the breathing exercise entry and the breathing screen content. All four
 * held values reach the target unchanged, followed by the Composer and change flags given at
 * invoke time.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class BreathingScreenContentLambda implements Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final ActivityNavigationManager navigationManager;
    public final Modifier state;
    /**
     * firstIndex and secondIndex are passed by position, so swapping them at construction swaps
     * them at the target too; this class gives them no meaning of its own.
     */
    public final int firstIndex;
    public final int secondIndex;

    public BreathingScreenContentLambda(ActivityNavigationManager navigationManager, Modifier state, int firstIndex, int secondIndex, int kind) {
        this.kind = kind;
        this.navigationManager = navigationManager;
        this.state = state;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return DeepBreathingExerciseScreenKt.deepBreathingScreenEntry(navigationManager, state, firstIndex, secondIndex, composer, changed);
                }
            // Every kind other than 0 takes this branch.
            default:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return DeepBreathingScreenKt.deepBreathingScreenContent(navigationManager, state, firstIndex, secondIndex, composer, changed);
                }
        }
    }
}
