package com.tortelix.bridavik.ui.features.auth.screens;

import app.dispatch2.a0_2;
import app.dispatch2.o1;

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

import x1.g2_2;
import x1.l_2;

/**
 * Holds the captured values for four different screen bodies in eleven untyped slots. What each
 * slot means depends on kind, and invoke casts every slot back to the type its branch expects. A
 * slot holding the wrong type does not fail at construction; it throws ClassCastException only
 * when invoke runs.
 */
public final class ScreenCompositeLambda implements fe.f_2 {

    public final Object first;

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
     * Always sets kind to 1, the check-in records body. Slots are filled in parameter order, first
     * through eleventh.
     */
    public ScreenCompositeLambda(b1.f0_2 scope, x1.x0_2 firstState, StreakDuration streakDuration, x1.x0_2 secondState, YearMonth initialMonth, x1.x0_2 monthState, DopamineCalendarViewModel calendarViewModel, x1.x0_2 loadErrorState, CheckinRecordsViewModel recordsViewModel, x1.x0_2 thirdState, fe.a_2 onNavigate) {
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
     * Always sets kind to 3, so invoke falls through to the default reminder branch. Slots are
     * filled out of parameter order: context goes to first, analytics to second and
     * refreshPermissions to third. The default branch reads them back with the same mapping, so
     * the two must change together.
     */
    public ScreenCompositeLambda(TypedAnalyticsRecorder analytics, fe.a_2 onRequestPermission, Context context, fe.a_2 onRequestNotificationPermission, e.j launcher, x1.x0_2 reminderEnabled, x1.x0_2 hasExactAlarmPermission, x1.x0_2 hasNotificationPermission, x1.x0_2 refreshPermissions, x1.v0_2 firstValue, x1.v0_2 secondValue) {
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
     * Argument order differs from slot order: the third argument is stored in fourth, the sixth in
     * third, and so on. The kind passed here must match the branch whose casts fit these
     * arguments. Any value other than 0, 1 or 2 runs the reminder branch.
     */
    public ScreenCompositeLambda(Object first, Object second, Object fourth, Object eighth, Object tenth, Object third, x1.x0_2 fifth, x1.x0_2 sixth, x1.x0_2 seventh, x1.x0_2 ninth, x1.x0_2 eleventh, int kind) {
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
        // The cases are byte constants matched against an int kind. Every value outside 0 to 2
        // takes the default branch.
        switch (kind) {
            case (byte) 0:
                return AccountLoginScreenKt.loginFormContent((Context) first, (AuthViewModel) second, (x1.x0_2) fourth, (x1.x0_2) eighth, (x1.x0_2) tenth, (x1.x0_2) third,
                        (x1.x0_2) fifth, (x1.x0_2) sixth, (x1.x0_2) seventh, (x1.x0_2) ninth, (x1.x0_2) eleventh,
                        (t0.u_2) p1, (l_2) p2, (Integer) p3);
            case (byte) 1:
                return CheckinRecordsScreenKt.checkinRecordsContent(
                        (b1.f0_2) first, (g2_2) second, (StreakDuration) third, (x1.x0_2) fourth, (YearMonth) fifth,
                        (g2_2) sixth, (DopamineCalendarViewModel) seventh, (x1.x0_2) eighth, (CheckinRecordsViewModel) ninth,
                        (x1.x0_2) tenth, (fe.a_2) eleventh, (o1) p1, (l_2) p2, (Integer) p3);
            case (byte) 2:
                return ForumSearchScreenKt.ForumSearchContent(
                        (fe.c_2) first, (fe.c_2) second, (ForumSearchViewModel) fourth, (fe.a_2) eighth, (q_2) tenth,
                        (v2_2) third, (g2_2) fifth, (g2_2) sixth,
                        (g2_2) seventh, (g2_2) ninth, (g2_2) eleventh,
                        (o1) p1, (l_2) p2, (Integer) p3);
            default:
                return CheckinReminderScreenKt.ReminderCardContent(
                        (TypedAnalyticsRecorder) second, (fe.a_2) fifth, (Context) first, (fe.a_2) sixth, (e.j) seventh,
                        (x1.x0_2) fourth, (x1.x0_2) eighth, (x1.x0_2) tenth, (x1.x0_2) third,
                        (x1.v0_2) ninth, (x1.v0_2) eleventh, (a0_2) p1, (l_2) p2, (Integer) p3);
        }
    }
}
