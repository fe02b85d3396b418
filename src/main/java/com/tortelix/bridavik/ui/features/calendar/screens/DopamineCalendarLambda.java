package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.features.forum.screens.ForumNotificationScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.StreakDuration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.YearMonth;

import runtime3.AchievementSnapshot;
import androidx.compose.runtime.MutableState;

import ui.animation.RecomposeScope;

/* kind 0 passes the captured values to the check-in records screen, kind 1 to the forum notification screen; the Object fields hold different values per kind */
public final class DopamineCalendarLambda implements Function1 { public final int kind; public final Object primary; public final AchievementSnapshot state; public final MutableState secondary; public final Object month; public final Object calendarVm; public final Object tertiary; public final Object checkinVm; public final AchievementSnapshot extra; public final Object callback; public final Object action; public DopamineCalendarLambda(StreakDuration primary, AchievementSnapshot state, MutableState secondary, YearMonth month, DopamineCalendarViewModel calendarVm, MutableState tertiary, CheckinRecordsViewModel checkinVm, AchievementSnapshot extra, MutableState callback, Function0 action) { this.kind = 0; this.primary = primary; this.state = state; this.secondary = secondary; this.month = month; this.calendarVm = calendarVm; this.tertiary = tertiary; this.checkinVm = checkinVm; this.extra = extra; this.callback = callback; this.action = action; } @Override public final Object invoke(Object o) { switch (kind) { case 0: return CheckinRecordsScreenKt.recordsListContent((StreakDuration) primary, state, secondary, (YearMonth) month, (DopamineCalendarViewModel) calendarVm, (MutableState) tertiary, (CheckinRecordsViewModel) checkinVm, extra, (MutableState) callback, (Function0) action, (RecomposeScope) o); default: return ForumNotificationScreenKt.notificationListContent(state, (OperationalNotificationViewModel) primary, secondary, extra, (ForumNotificationViewModel) tertiary, (Function1) callback, (Function1) month, (Function2) calendarVm, (Function1) checkinVm, (AchievementSnapshot) action, (RecomposeScope) o); } } public DopamineCalendarLambda(MutableState state, OperationalNotificationViewModel operationalVm, MutableState secondary, MutableState extra, ForumNotificationViewModel forumVm, Function1 callback, Function1 secondCallback, Function2 pairCallback, Function1 thirdCallback, MutableState extraState) { this.kind = 1; this.state = state; this.primary = operationalVm; this.secondary = secondary; this.extra = extra; this.tertiary = forumVm; this.callback = callback; this.month = secondCallback; this.calendarVm = pairCallback; this.checkinVm = thirdCallback; this.action = extraState; } }
