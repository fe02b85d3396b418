/*
 * Forwards each single-argument call to one screen helper chosen by caseIndex and returns that
 * helper's result. The helper receives the two values captured at construction followed by the
 * incoming argument, each cast to its parameter type. Values 0 to 28 select a case, and any other
 * index reaches the MonthlyRewardResultDialogKt default. The incoming value's type depends on the
 * case: a DisposableEffectScope in cases 0, 2, 7, 21 and 22, a Boolean in the toggle and consent
 * cases, a Float in the seek cases and a Uri in the image-save cases. The casts are only checked
 * at invoke, so an instance built with mismatched values fails with ClassCastException when
 * called.
 */
package com.tortelix.bridavik.ui.app;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwner;

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem;
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreenKt;
import com.tortelix.bridavik.ui.components.AnalyticsTrackingKt;
import com.tortelix.bridavik.ui.components.ConsentSectionKt;
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.UnifiedRelapseRecoveryContentKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.TimeRangeChoice;
import com.tortelix.bridavik.ui.features.auth.screens.AccountLoginScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.MotivationGoalsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.NotificationPermissionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.RegisterChannelCodeFieldKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewActions;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.SelfDisciplineCalendarScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarMode;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.games.player.LocalGameWebViewKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeRecommendationDialogsKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardResultDialogKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoPlaybackState;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageToSave;
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import app.text.layout.a1_2;

import j3.v2_2;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o2.i_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

// Single-argument lambda shared by many screens; caseIndex selects the body.
public final class ScreenInvokeDispatcher implements Function1 {
    /**
     * Not validated; an out-of-range value selects the default body instead of failing.
     */
    public final int caseIndex;
    /**
     * Usually the owner or callback that the helper works through, such as a view model, a
     * Function1 or Function2, a LifecycleOwner or a Context, depending on the case.
     */
    public final Object firstArg;
    /**
     * Often a MutableState or State, otherwise a model object such as the item, snapshot or
     * playback state that the incoming event refers to.
     */
    public final Object secondArg;

    public ScreenInvokeDispatcher(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseIndex) {
            // The helper receives the DisposableEffectScope as its last argument, and its return
            // value is handed back to the caller unchanged.
            case 0:
                return HomeSubscriptionVerificationPolicyKt.createForegroundObserverEffect((LifecycleOwner) firstArg, (AppStartupViewModel) secondArg, (androidx.compose.runtime.DisposableEffectScope) value);
            case 1:
                return MainAppKt.onConfirmSuggestedRestore((CloudSyncSessionViewModel) firstArg, (CloudSyncSessionViewModel.SuggestedRestoreState.ConfirmRequired) secondArg, (String) value);
            // secondArg is passed without a cast, so this case accepts a captured value of any
            // type.
            case 2:
                return AnalyticsTrackingKt.onDisposeUnbind((OnboardingNavigationDiagnosticSink) firstArg, secondArg, (androidx.compose.runtime.DisposableEffectScope) value);
            case 3:
                return ConsentSectionKt.onConsentChanged((Function1) firstArg, (Context) secondArg, (Boolean) value);
            // Cases 4 and 6 both take a Float seek fraction but capture different values: a
            // Function1 with the playback state here, and a VideoPlayerViewModel with a State in
            // case 6.
            case 4:
                return VideoActivityPlayerScreenKt.seekToFraction((Function1) firstArg, (VideoPlaybackState) secondArg, (Float) value);
            case 5:
                return DopamineCheckinScreenKt.toggleItemSelection((Function1) firstArg, (CustomCheckinItem) secondArg, (Boolean) value);
            case 6:
                return EmotionalTrainningPlayerScreenKt.seekToFraction((VideoPlayerViewModel) firstArg, (State) secondArg, (Float) value);
            case 7:
                return UnifiedRelapseRecoveryContentKt.createLifecycleEffect((LifecycleOwner) firstArg, (Function0) secondArg, (androidx.compose.runtime.DisposableEffectScope) value);
            case 8:
                return AppDataScreenKt.onTimeRangeSelected((AppDataViewModel) firstArg, (MutableState) secondArg, (TimeRangeChoice) value);
            case 9:
                return NightReminderSettingsComponentsKt.notifyTargetChecked((Function2) firstArg, (AppDataViewModel.AppUsageData) secondArg, (Boolean) value);
            // Cases 3 and 10 both route consent changes, but to different screens and with the
            // Context in opposite slots: secondArg in case 3 and firstArg here.
            case 10:
                return AccountLoginScreenKt.onConsentChanged((Context) firstArg, (MutableState) secondArg, (Boolean) value);
            case 11:
                return MotivationGoalsScreenKt.toggleSelectedGoal((String) firstArg, (MutableState) secondArg, (Boolean) value);
            case 12:
                return NotificationPermissionScreenKt.onPermissionResult((Function1) firstArg, (Function0) secondArg, (Boolean) value);
            case 13:
                return RegisterChannelCodeFieldKt.handleBoxesKeyboardAction((i_2) firstArg, (v2_2) secondArg, (a1_2) value);
            // Cases 14 and 15 serve the same screen with different view models: a
            // DopamineCalendarViewModel for month changes and a CheckinRecordsViewModel for date
            // selection.
            case 14:
                return CheckinRecordsScreenKt.onMonthChanged((DopamineCalendarViewModel) firstArg, (MutableState) secondArg, (YearMonth) value);
            case 15:
                return CheckinRecordsScreenKt.onDateSelected((CheckinRecordsViewModel) firstArg, (MutableState) secondArg, (LocalDate) value);
            case 16:
                return CheckinReviewScreenKt.submitBackfillAndHide((CheckinReviewActions) firstArg, (MutableState) secondArg, (String) value);
            // Cases 17, 20, 28 and the default all take a b1.x_2 value, while case 19 takes a
            // c1.w_2.
            case 17:
                return SelfDisciplineCalendarScreenKt.populateLazyColumn((l8.n_2) firstArg, (State) secondArg, (b1.x_2) value);
            // value is cast to Integer, so a boxed int must be supplied; a Long or any other
            // Number throws ClassCastException.
            case 18:
                return VictoryCalendarSectionKt.dayEmojiAt((CalendarMode) firstArg, (State) secondArg, (Integer) value);
            // firstArg is cast to ArrayList rather than List, so a list of any other
            // implementation fails here.
            case 19:
                return VictoryCalendarSectionKt.buildGridItems((ArrayList) firstArg, (Function1) secondArg, (c1.w_2) value);
            case 20:
                return CourseScreenKt.invokeCourseScreenItems((java.util.List) firstArg, (java.util.List) secondArg, (b1.x_2) value);
            case 21:
                return EmergencyHelpScreenKt.observeLifecycleEffect((LifecycleOwner) firstArg, (SosInterventionViewModel) secondArg, (androidx.compose.runtime.DisposableEffectScope) value);
            case 22:
                return LocalGameWebViewKt.observeLifecycleForDisposal((LifecycleOwner) firstArg, (MutableState) secondArg, (androidx.compose.runtime.DisposableEffectScope) value);
            // Cases 23 and 24 both involve a NextDecisionPeriodSnapshot; here it is captured in
            // secondArg and a String arrives as value, whereas case 24 receives the snapshot
            // itself as value.
            case 23:
                return HomeRecommendationDialogsKt.onPeriodActionChosen((Function2) firstArg, (NextDecisionPeriodSnapshot) secondArg, (String) value);
            case 24:
                return HomeScreenKt.onPeriodSelected((HomeRecommendationViewModel) firstArg, (MutableState) secondArg, (NextDecisionPeriodSnapshot) value);
            case 25:
                return YearReasonsScreenKt.saveReason((YearReasonViewModel) firstArg, (State) secondArg, (String) value);
            // Cases 26 and 27 both receive a Uri; case 26 pairs it with a captured view model and
            // image, and case 27 pairs it with a Function1 and a MutableState.
            case 26:
                return HomeAchievementImageSaveActionKt.saveArtworkToUri((HomeAchievementImageSaveViewModel) firstArg, (HomeAchievementImageToSave) secondArg, (Uri) value);
            case 27:
                return HomeAchievementImageSaveActionKt.onSaveLocationPicked((Function1) firstArg, (MutableState) secondArg, (Uri) value);
            case 28:
                return HomeRecommendationHistoryDialogKt.historyDialogItemsLambda((java.util.List) firstArg, (Function1) secondArg, (b1.x_2) value);
            // Reached for caseIndex 29 and for every other value outside 0 to 28; it is the only
            // b1.x_2 case that captures a State in firstArg.
            default:
                return MonthlyRewardResultDialogKt.addPeriodsRow((State) firstArg, (MonthlyRewardViewModel) secondArg, (b1.x_2) value);
        }
    }
}
