package com.tortelix.bridavik.ui.features.home.screens;

import android.content.Context;

import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState;

import fe.c_2;
import fe.e_2;
import x1.l_2;

// Shared lambda class; caseIndex selects which composable body is invoked.
public final class ActivityGoalStatusContentFunction implements e_2 {
    public final int caseIndex;
    public final ActivityGoalUiState goalState;
    public final c_2 callback;
    public final Context context;
    public final int statusIndex;

    /**
     * caseIndex is only tested against 0. Every other value, including negatives, runs the
     * secondary body.
     */
    public ActivityGoalStatusContentFunction(ActivityGoalUiState goalState, c_2 callback, Context context, int statusIndex, int caseIndex) {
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
                    l_2 composer = (l_2) composerValue;
                    int intValue = (Integer) flagsValue;
                    return HomeActivityGoalStatusSectionKt.primaryGoalStatusContent(goalState, callback, context, statusIndex, composer, intValue);
                }
            default:
                {
                    l_2 composer = (l_2) composerValue;
                    int intValue = (Integer) flagsValue;
                    return HomeActivityGoalStatusSectionKt.secondaryGoalStatusContent(goalState, callback, context, statusIndex, composer, intValue);
                }
        }
    }
}
