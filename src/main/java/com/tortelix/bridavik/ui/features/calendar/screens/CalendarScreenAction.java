/*
 * Turns a fixed int and a target object into a no-argument Function0 that calls one of three
 * handlers from the check-in card, check-in review and achievements screens. The first constructor
 * always sets selector 0 with a MutableState target. The second takes the selector explicitly, so
 * the runtime type of the target must match the case it picks.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewActivity;

import androidx.compose.runtime.MutableState;

public final class CalendarScreenAction implements kotlin.jvm.functions.Function0 {
    // Selects which callback body this instance forwards to.
    public final int switching_field;
    public final int value;
    public final Object target;

    /**
     * Shortcut for the toggle case: it always fixes selector 0, so the target here is always a
     * MutableState.
     */
    public CalendarScreenAction(int i, MutableState mutableState) {
        this.switching_field = 0;
        this.value = i;
        this.target = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                MutableState mutableState = (MutableState) this.target;
                return CheckinContextCombinationCardKt.toggleSelectedIndex(this.value, mutableState);
            case 1:
                // Here the target comes before the int, while case 0 passes the int first.
                return CheckinReviewScreenKt.activityFillFraction((CheckinReviewActivity) this.target, this.value);
            // Any selector above 1 reaches this branch, so the target must be an
            // AchievementViewModel or the cast fails when the action runs.
            default:
                return AchievementsScreenKt.onAchievementItemAction((AchievementViewModel) this.target, this.value);
        }
    }

    /**
     * Parameters are ordered (target, value, selector), unlike the first constructor's (value,
     * state).
     */
    public CalendarScreenAction(Object obj, int i, int i2) {
        this.switching_field = i2;
        this.target = obj;
        this.value = i;
    }
}
