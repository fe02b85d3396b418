/*
 * Holds eleven untyped captures and replays them, with the three invoke arguments, into one of
 * four large composable bodies: the account-login form, the check-in records content, the forum
 * search content and the reminder card. Three constructors fill the same slots in different
 * orders, and the type held by each slot differs per kind, so invoke casts each field according to
 * its branch. The check-in constructor always sets kind 1 and the reminder constructor kind 3,
 * while the generic one takes kind from its caller.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumSearchScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.StreakDuration;

import j3.v2_2;

import java.time.YearMonth;

import o2.q_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class ScreenCompositeLambda implements kotlin.jvm.functions.Function3 {

    /**
     * Holds a Context for kinds 0 and 3, a b1.f0_2 for kind 1 and a Function1 for kind 2.
     */
    public final Object first;

    /**
     * Holds an AuthViewModel for kind 0, a state read as State for 1, a Function1 for 2 and a
     * TypedAnalyticsRecorder for 3.
     */
    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Object seventh;

    public final Object eighth;

    public final Object ninth;

    public final Object tenth;

    public final Object eleventh;

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;
    /**
     * Fills first through eleventh in parameter order and fixes kind at 1. The MutableStates
     * placed in second and sixth are later read only as State.
     */
    public ScreenCompositeLambda(b1.f0_2 scope, androidx.compose.runtime.MutableState firstState, StreakDuration streakDuration, androidx.compose.runtime.MutableState secondState, YearMonth initialMonth, androidx.compose.runtime.MutableState monthState, DopamineCalendarViewModel calendarViewModel, androidx.compose.runtime.MutableState loadErrorState, CheckinRecordsViewModel recordsViewModel, androidx.compose.runtime.MutableState thirdState, kotlin.jvm.functions.Function0 onNavigate) {
        this.kind = 1;
        this.first = scope;
        this.second = firstState;
        this.third = streakDuration;
        this.fourth = secondState;
        this.fifth = initialMonth;
        this.sixth = monthState;
        this.seventh = calendarViewModel;
        this.eighth = loadErrorState;
        this.ninth = recordsViewModel;
        this.tenth = thirdState;
        this.eleventh = onNavigate;
    }
    /**
     * Scatters its parameters over the slots, for example analytics into second, context into
     * first and refreshPermissions into third, and fixes kind at 3.
     */
    public ScreenCompositeLambda(TypedAnalyticsRecorder analytics, kotlin.jvm.functions.Function0 onRequestPermission, Context context, kotlin.jvm.functions.Function0 onRequestNotificationPermission, e.j launcher, androidx.compose.runtime.MutableState reminderEnabled, androidx.compose.runtime.MutableState hasExactAlarmPermission, androidx.compose.runtime.MutableState hasNotificationPermission, androidx.compose.runtime.MutableState refreshPermissions, x1.v0_2 firstValue, x1.v0_2 secondValue) {
        this.kind = 3;
        this.second = analytics;
        this.fifth = onRequestPermission;
        this.first = context;
        this.sixth = onRequestNotificationPermission;
        this.seventh = launcher;
        this.fourth = reminderEnabled;
        this.eighth = hasExactAlarmPermission;
        this.tenth = hasNotificationPermission;
        this.third = refreshPermissions;
        this.ninth = firstValue;
        this.eleventh = secondValue;
    }
    /**
     * Takes slots in the order first, second, fourth, eighth, tenth, third, followed by five
     * MutableStates for fifth, sixth, seventh, ninth and eleventh. The kind 0 and kind 2 branches
     * read the slots in exactly that order, so each constructor argument reaches the same position
     * in the called function.
     */
    public ScreenCompositeLambda(Object first, Object second, Object fourth, Object eighth, Object tenth, Object third, androidx.compose.runtime.MutableState fifth, androidx.compose.runtime.MutableState sixth, androidx.compose.runtime.MutableState seventh, androidx.compose.runtime.MutableState ninth, androidx.compose.runtime.MutableState eleventh, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.eighth = eighth;
        this.tenth = tenth;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.ninth = ninth;
        this.eleventh = eleventh;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Kinds 0 to 2 are matched exactly, and 3 or any other value runs the reminder card
        // branch.
        switch (kind) {
            case (byte) 0:
                return AccountLoginScreenKt.loginFormContent((Context) first, (AuthViewModel) second, (androidx.compose.runtime.MutableState) fourth, (androidx.compose.runtime.MutableState) eighth, (androidx.compose.runtime.MutableState) tenth, (androidx.compose.runtime.MutableState) third,
                        (androidx.compose.runtime.MutableState) fifth, (androidx.compose.runtime.MutableState) sixth, (androidx.compose.runtime.MutableState) seventh, (androidx.compose.runtime.MutableState) ninth, (androidx.compose.runtime.MutableState) eleventh,
                        (t0.u_2) p1, (Composer) p2, (Integer) p3);
            case (byte) 1:
                // Reads the fields in plain first-to-eleventh order, matching the check-in
                // constructor, with the three invoke arguments appended.
                return CheckinRecordsScreenKt.checkinRecordsContent(
                        (b1.f0_2) first, (State) second, (StreakDuration) third, (androidx.compose.runtime.MutableState) fourth, (YearMonth) fifth,
                        (State) sixth, (DopamineCalendarViewModel) seventh, (androidx.compose.runtime.MutableState) eighth, (CheckinRecordsViewModel) ninth,
                        (androidx.compose.runtime.MutableState) tenth, (kotlin.jvm.functions.Function0) eleventh, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case (byte) 2:
                return ForumSearchScreenKt.ForumSearchContent(
                        (kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function1) second, (ForumSearchViewModel) fourth, (kotlin.jvm.functions.Function0) eighth, (q_2) tenth,
                        (v2_2) third, (State) fifth, (State) sixth,
                        (State) seventh, (State) ninth, (State) eleventh,
                        (PaddingValues) p1, (Composer) p2, (Integer) p3);
            default:
                // Reads second, fifth, first, sixth, seventh, fourth, eighth, tenth, third, ninth
                // and eleventh, which undoes the reminder constructor's scattering. The card
                // therefore receives its values in that constructor's parameter order, followed by
                // the ColumnScope, Composer and Integer.
                return CheckinReminderScreenKt.ReminderCardContent(
                        (TypedAnalyticsRecorder) second, (kotlin.jvm.functions.Function0) fifth, (Context) first, (kotlin.jvm.functions.Function0) sixth, (e.j) seventh,
                        (androidx.compose.runtime.MutableState) fourth, (androidx.compose.runtime.MutableState) eighth, (androidx.compose.runtime.MutableState) tenth, (androidx.compose.runtime.MutableState) third,
                        (x1.v0_2) ninth, (x1.v0_2) eleventh, (ColumnScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
