package com.tortelix.bridavik.ui.features.home.screens;

import android.content.Context;

import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Shared lambda class; caseIndex selects which composable body is invoked.
public final class ActivityGoalStatusContentFunction implements Function2 {
    public final int caseIndex;
    public final ActivityGoalUiState goalState;
    public final Function1 callback;
    public final Context context;
    public final int statusIndex;

    /**
     * caseIndex is only tested against 0. Every other value, including negatives, runs the
     * secondary body.
     */
    public ActivityGoalStatusContentFunction(ActivityGoalUiState goalState, Function1 callback, Context context, int statusIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.goalState = goalState;
        this.callback = callback;
        this.context = context;
        this.statusIndex = statusIndex;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // A flagsValue that is not an Integer throws ClassCastException, and a null one throws
        // NullPointerException on unboxing.
        switch (caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) composerValue;
                    int intValue = (Integer) flagsValue;
                    return HomeActivityGoalStatusSectionKt.primaryGoalStatusContent(goalState, callback, context, statusIndex, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerValue;
                    int intValue = (Integer) flagsValue;
                    return HomeActivityGoalStatusSectionKt.secondaryGoalStatusContent(goalState, callback, context, statusIndex, composer, intValue);
                }
        }
    }
}
