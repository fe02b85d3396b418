package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Shared lambda class; caseIndex selects which composable body is invoked.
public final class ActivityGoalProgressFunction implements Function2 {
    public final int caseIndex;
    public final ActivityGoalUiState goalState;
    public final Function1 callback;
    public final float progressFraction;
    public final int tintIndex;

    /**
     * progressFraction and tintIndex are passed through unchanged. No range is checked here, so
     * the callee sees whatever the caller stored.
     */
    public ActivityGoalProgressFunction(ActivityGoalUiState goalState, Function1 callback, float progressFraction, int tintIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.goalState = goalState;
        this.callback = callback;
        this.progressFraction = progressFraction;
        this.tintIndex = tintIndex;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // flagsValue must be a non-null Integer in both branches, or the unboxing below throws.
        switch (caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) composerValue;
                    int intValue = (Integer) flagsValue;
                    return HomeActivityGoalStatusSectionKt.primaryGoalProgressContent(goalState, callback, progressFraction, tintIndex, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerValue;
                    int intValue = (Integer) flagsValue;
                    return HomeActivityGoalStatusSectionKt.secondaryGoalProgressContent(goalState, callback, progressFraction, tintIndex, composer, intValue);
                }
        }
    }
}
