/*
 * Packs the values captured for one of twenty-six composable content functions into a single
 * fe.f_2 object, so callers can pass one object type whichever screen fragment it draws. A
 * constructor sets switchField and the three captured slots once. Each invoke call then receives
 * three call-time arguments (a receiver such as a0_2, LazyItemScope, u_2, w1_2 or o1, then an l_2
 * value and an Integer) and forwards the captured and call-time values to the matching Kt
 * function. Correctness depends on each creator putting every value in the slot its case casts it
 * from.
 */
package com.tortelix.bridavik.feature.appearance;

import app.dispatch2.a0_2;
import app.dispatch2.o1;
import app.dispatch2.w1_2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.foundation.lazy.LazyItemScope;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.data.models.PictureFile;
import com.tortelix.bridavik.database.entities.YearReason;
import com.tortelix.bridavik.repository.BlockedDomain;
import com.tortelix.bridavik.repository.FeedbackRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinQuestionnaireDraft;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.RelapseCheckinReviewKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathPlayerScreenKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.TimeRangeChoice;
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterFieldsKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.ChannelCodeValidationHint;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportOverviewKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewActions;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.echarts.screens.EchartsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardState;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardActions;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardConfig;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentDisplay;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentState;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerDomainComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.StreakDuration;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import app.ui.transition.u_2;

import x1.g2_2;
import x1.l_2;
import x1.x0_2;

/**
 * Shared three-argument lambda holder: switchField selects which screen content
 * is invoked with the three captured values.
 */
public final class ComposeScreenDispatcher implements fe.f_2 {
    /**
     * Chooses the branch in invoke. Values 0 to 24 have explicit cases, and any other value,
     * negative ones included, falls through to the widget entry default.
     */
    public final int switchField;
    /**
     * This overload stores its first argument in thirdValue and its second in firstValue. For case
     * 0, which casts firstValue to List and thirdValue to String, the call must be (String, List,
     * fe.c_2, 0, z).
     */
    public ComposeScreenDispatcher(Object one, Object value, Object value2, int i, boolean z) {
        this.switchField = i;
        this.thirdValue = one;
        this.firstValue = value;
        this.secondValue = value2;
    }
    /**
     * Unlike the five-argument overload, this one stores its first argument in firstValue and its
     * second in thirdValue. Case 0 therefore needs (List, String, fe.c_2, 0) here. Using the other
     * overload's order puts values in the wrong slots, and the cast in invoke throws
     * ClassCastException.
     */
    public ComposeScreenDispatcher(Object two, Object value0, Object value, int i2) {
        this.switchField = i2;
        this.firstValue = two;
        this.thirdValue = value0;
        this.secondValue = value;
    }
    /**
     * Its type changes with switchField: a List in case 0, a CustomCheckinViewModel in case 1, a
     * Drawable in case 5. It is read only through the casts in invoke.
     */
    public final Object firstValue;

    /**
     * Mostly holds a callback or a state value. In cases 10 and 13, though, it holds a String.
     */
    public final Object secondValue;

    /**
     * In several cases (3, 7, 8, 12, 19 and the default) this slot is passed before firstValue, so
     * slot names do not match argument order.
     */
    public final Object thirdValue;

    /**
     * Sets switchField to 18. It stores actions in firstValue and content in thirdValue, the slots
     * case 18 casts to List and LeaderboardContentDisplay.
     */
    public ComposeScreenDispatcher(LeaderboardContentDisplay content, LeaderboardContentState uiState, List actions) {
        this.switchField = 18;
        this.thirdValue = content;
        this.secondValue = uiState;
        this.firstValue = actions;
    }

    /**
     * Sets switchField to 23. It stores domain, onRemove and onUnblock in firstValue, secondValue
     * and thirdValue, which is the order case 23 reads them.
     */
    public ComposeScreenDispatcher(BlockedDomain domain, fe.c_2 onRemove, fe.a_2 onUnblock) {
        this.switchField = 23;
        this.firstValue = domain;
        this.secondValue = onRemove;
        this.thirdValue = onUnblock;
    }

    /**
     * Changes no fields, so repeated calls with the same arguments reach the same function with
     * the same captured values. The return value is whatever that function returns.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        // Only this switch links switchField to a target. Adding a screen means adding a case here
        // and a creator that fills the slots to match it.
        switch (this.switchField) {
            // Worked example: after new ComposeScreenDispatcher(list, "dark", cb, 0),
            // invoke(scope, c, 0) calls appearanceOptionsContent(list, "dark", cb, scope, c, 0).
            case 0: return AppearanceRouteKt.appearanceOptionsContent((List) this.firstValue, (String) this.thirdValue, (fe.c_2) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            case 1: return DopamineCheckinScreenKt.handleCheckinAnswer((CustomCheckinViewModel) this.firstValue, (x0_2) this.thirdValue, (x0_2) this.secondValue, (String) arg0, (String) arg1, (String) arg2);
            case 2: return DopamineCheckinScreenKt.checkinDateButtonContent((CustomCheckinUiState) this.firstValue, (LocalDate) this.thirdValue, (x0_2) this.secondValue, (w1_2) arg0, (l_2) arg1, (Integer) arg2);
            // The draft comes from thirdValue but is passed first, ahead of the List in firstValue
            // and the Map in secondValue.
            case 3: return RelapseCheckinReviewKt.reviewAnswersItem((CustomCheckinQuestionnaireDraft) this.thirdValue, (List) this.firstValue, (Map) this.secondValue, (LazyItemScope) arg0, (l_2) arg1, (Integer) arg2);
            // The captured secondValue is itself an fe.f_2, so it can be another dispatcher
            // instance.
            case 4: return ChooseYourPathPlayerScreenKt.pictureSceneContent((PictureFile) this.firstValue, (String) this.thirdValue, (fe.f_2) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            case 5: return AppDetailSectionsKt.appHeaderContent((Drawable) this.firstValue, (String) this.thirdValue, (String) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            case 6: return AppUsageReportComponentsKt.timeRangeSelectorContent((TimeRangeChoice) this.firstValue, (x0_2) this.thirdValue, (fe.c_2) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            // Cases 7 and 8 read their leading String from thirdValue and take a u_2 receiver
            // instead of a0_2.
            case 7: return AccountRegisterFieldsKt.textFieldContent((String) this.thirdValue, (String) this.firstValue, (fe.c_2) this.secondValue, (u_2) arg0, (l_2) arg1, (Integer) arg2);
            case 8: return AccountRegisterFieldsKt.channelCodeFieldContent((String) this.thirdValue, (ChannelCodeValidationHint) this.firstValue, (fe.c_2) this.secondValue, (u_2) arg0, (l_2) arg1, (Integer) arg2);
            case 9: return CheckinRecordsScreenKt.streakSummaryItem((StreakDuration) this.firstValue, (g2_2) this.thirdValue, (x0_2) this.secondValue, (LazyItemScope) arg0, (l_2) arg1, (Integer) arg2);
            case 10: return CheckinReportOverviewKt.reportStatContent((QuittrSemanticColors) this.firstValue, (String) this.thirdValue, (String) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            case 11: return CheckinReviewScreenKt.behaviorReportItem((CheckinBehaviorReport) this.firstValue, (CheckinReviewActions) this.thirdValue, (fe.c_2) this.secondValue, (LazyItemScope) arg0, (l_2) arg1, (Integer) arg2);
            case 12: return CheckinReviewScreenKt.reviewSectionItem((String) this.thirdValue, (QuittrSemanticColors) this.firstValue, (CheckinReviewActions) this.secondValue, (LazyItemScope) arg0, (l_2) arg1, (Integer) arg2);
            case 13: return EchartsScreenKt.chartContent((fe.e_2) this.firstValue, (String) this.thirdValue, (String) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            case 14: return YearReasonsScreenKt.yearReasonCardContent((YearReason) this.firstValue, (fe.a_2) this.thirdValue, (fe.a_2) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            // Cases 15, 17 and 22 are the only ones that take an o1 receiver as arg0.
            case 15: return YearReasonsScreenKt.yearReasonsScaffoldContent((g2_2) this.firstValue, (YearReasonViewModel) this.thirdValue, (x0_2) this.secondValue, (o1) arg0, (l_2) arg1, (Integer) arg2);
            case 16: return HomeDailyCheckinCardKt.dailyCheckinCardContent((HomeDailyCheckinCardState) this.firstValue, (fe.a_2) this.thirdValue, (fe.a_2) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            case 17: return GenericLeaderboardScreenKt.leaderboardScaffoldContent((GenericLeaderboardUiState) this.firstValue, (GenericLeaderboardActions) this.thirdValue, (GenericLeaderboardConfig) this.secondValue, (o1) arg0, (l_2) arg1, (Integer) arg2);
            // Reads the slots exactly as the leaderboard constructor filled them: thirdValue,
            // secondValue, then firstValue.
            case 18: return LeaderboardSectionsKt.leaderboardEntriesItem((LeaderboardContentDisplay) this.thirdValue, (LeaderboardContentState) this.secondValue, (List) this.firstValue, (LazyItemScope) arg0, (l_2) arg1, (Integer) arg2);
            case 19: return FeedbackConversationScreenKt.conversationItem((String) this.thirdValue, (FeedbackRepository.FeedbackConversation) this.firstValue, (fe.e_2) this.secondValue, (LazyItemScope) arg0, (l_2) arg1, (Integer) arg2);
            case 20: return LongTermChangeScreenKt.changeDetailItem((LongTermChangeDetailUiState.Content) this.firstValue, (fe.a_2) this.thirdValue, (LongTermChangeEvidenceCallbacks) this.secondValue, (LazyItemScope) arg0, (l_2) arg1, (Integer) arg2);
            case 21: return LongTermGoalCreateFlowKt.existingGoalContent((LongTermGoalUiState.Existing) this.firstValue, (fe.a_2) this.thirdValue, (fe.c_2) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            case 22: return LoginMethodsScreenKt.loginMethodsScaffoldContent((LoginMethodsViewModel) this.firstValue, (Activity) this.thirdValue, (g2_2) this.secondValue, (o1) arg0, (l_2) arg1, (Integer) arg2);
            // Passes secondValue before thirdValue, matching the order of onRemove and onUnblock
            // in the BlockedDomain constructor.
            case 23: return WebsiteBlockerDomainComponentsKt.blockedDomainContent((BlockedDomain) this.firstValue, (fe.c_2) this.secondValue, (fe.a_2) this.thirdValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
            case 24: return WebsiteBlockerScreenKt.websiteBlockerItem((WebsiteBlockerViewModel) this.firstValue, (Context) this.thirdValue, (g2_2) this.secondValue, (LazyItemScope) arg0, (l_2) arg1, (Integer) arg2);
            // Catches every switchField with no explicit case. An unexpected index therefore draws
            // a widget entry, or throws ClassCastException if the slots hold other types.
            default: return WidgetManagementScreenKt.widgetEntryContent((String) this.thirdValue, (String) this.firstValue, (fe.a_2) this.secondValue, (a0_2) arg0, (l_2) arg1, (Integer) arg2);
        }
    }
}
