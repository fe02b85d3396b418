/*
 * Packs thirty different no-argument UI actions into one Function0 class. Each instance holds a
 * selector and two untyped objects, and invoke casts both to the types the chosen handler expects
 * before calling it. The handlers span calendar, check-in, emergency help, forum, game, home,
 * share poster and profile screens. Because both fields are Object, nothing checks at construction
 * that they suit the selector, and a mismatch surfaces as ClassCastException only when the action
 * runs. Values 0 to 28 each pick their own case, and every other value, including negatives,
 * reaches the display-mode handler.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.domain.behavior.ActivityCatalogActivity;
import com.tortelix.bridavik.domain.behavior.EpisodeActionDefinition;
import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarMode;
import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsCardsKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.SosActionSelectionContentKt;
import com.tortelix.bridavik.ui.features.forum.ForumCommentUi;
import com.tortelix.bridavik.ui.features.forum.components.ForumReplyCardKt;
import com.tortelix.bridavik.ui.features.games.player.LocalGameWebViewKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeOverlaysKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterUiModel;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.FeedbackReplyChannel;
import com.tortelix.bridavik.ui.viewmodels.FeedbackType;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewPeriod;
import com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryCallToAction;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicBoolean;

import app.coroutines.h3_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class DeferredScreenAction implements kotlin.jvm.functions.Function0 {
    // Selects which callback body this instance forwards to.
    public final int switching_field;
    /**
     * First handler argument, whose required type depends on the selector. It is a Function1 for
     * cases 2, 10, 17 to 23, 27, 28 and the default.
     */
    public final Object first;
    /**
     * Second handler argument. It is a Function0 for cases 1, 24 and 25, and a Function1 for case
     * 6.
     */
    public final Object second;

    /**
     * Unlike the sibling classes, the selector comes first here: (selector, first, second).
     */
    public DeferredScreenAction(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return CheckinRecordDetailScreenKt.onRecordDetailAction((CheckinRecordDetailActions) this.first, (CheckinRecordDetailUiState) this.second);
            case 1:
                // The records view model is first and a Function0 second, the same order the cloud
                // sync cases 24 and 25 use only in reverse.
                return CheckinRecordsScreenKt.onRecordsAction((CheckinRecordsViewModel) this.first, (kotlin.jvm.functions.Function0) this.second);
            case 2:
                return CheckinReportOverviewKt.onPeriodSelected((kotlin.jvm.functions.Function1) this.first, (CheckinReviewPeriod) this.second);
            case 3:
                return CheckinReviewScreenKt.dayClickFromFooter((CheckinReviewActions) this.first, (LocalDate) this.second);
            case 4:
                return HistoricalRelapseBackfillSheetKt.toggleActivity((HistoricalRelapseBackfillViewModel) this.first, (ActivityCatalogActivity) this.second);
            case 5:
                // Here the h3_2 object is first and the view model second, the reverse of case 4.
                return HistoricalRelapseBackfillSheetKt.beginBackfill((h3_2) this.first, (HistoricalRelapseBackfillViewModel) this.second);
            case 6:
                return StatisticsCardsKt.onDopamineLeaderboardClick((CalendarMode) this.first, (kotlin.jvm.functions.Function1) this.second);
            case 7:
                // Cases 7, 15, 16 and 26 pass a MutableState as the second object. The handler
                // receives the same instance captured at construction, so it sees that state's
                // value at the moment the action runs.
                return VictoryCalendarSectionKt.reloadDisplayedMonth((DopamineCalendarViewModel) this.first, (MutableState) this.second);
            case 8:
                // Both emergency-help cases use the SOS view model. In case 8 it comes second
                // after the UI state, and in case 9 it comes first before a String.
                return EmergencyHelpScreenKt.toggleCompletedChoices((SosInterventionUiState) this.first, (SosInterventionViewModel) this.second);
            case 9:
                return EmergencyHelpScreenKt.chooseCompletedAction((SosInterventionViewModel) this.first, (String) this.second);
            case 10:
                return SosActionSelectionContentKt.onChoiceSelected((kotlin.jvm.functions.Function1) this.first, (EpisodeActionDefinition) this.second);
            case 11:
                return ForumReplyCardKt.invokeNestedReply((Function2) this.first, (ForumCommentUi) this.second);
            case 12:
                // Both objects here are AtomicBoolean, so swapping first and second at
                // construction would pass the casts. It would still change which flag the handler
                // receives in which position.
                return LocalGameWebViewKt.isTrustedEntry((AtomicBoolean) this.first, (AtomicBoolean) this.second);
            case 13:
                // Cases 13 and 14 share a TypedAnalyticsRecorder as the first object and differ
                // only in the navigation object that follows.
                return HomeOverlaysKt.onEmergencyHelpClicked((TypedAnalyticsRecorder) this.first, (androidx.navigation.NavHostController) this.second);
            case 14:
                return HomeScreenKt.onDecisionAreaClick((TypedAnalyticsRecorder) this.first, (ActivityNavigationManager) this.second);
            case 15:
                return HomeScreenKt.resetPeriodSwitch((HomeRecommendationViewModel) this.first, (MutableState) this.second);
            case 16:
                return HomeScreenKt.clearEpisode((EpisodeReturnViewModel) this.first, (MutableState) this.second);
            case 17:
                return HomeScreenKt.onHealthValueChanged((kotlin.jvm.functions.Function1) this.first, (State) this.second);
            case 18:
                return SharePosterScreenKt.invokeCurrentHealthCallback((kotlin.jvm.functions.Function1) this.first, (SharePosterUiModel) this.second);
            case 19:
                return HomePrimaryRecommendationCardKt.invokeEpisodeCallback((kotlin.jvm.functions.Function1) this.first, (HomeRecommendationEpisode) this.second);
            case 20:
                return HomePrimaryRecommendationCardKt.invokeCallToActionCallback((kotlin.jvm.functions.Function1) this.first, (HomePrimaryCallToAction) this.second);
            case 21:
                // Cases 21 to 23 each expect a specific HomePrimaryPresentation subtype (Fallback,
                // Ordinary, Episode), so the selector must match the subtype actually held in
                // second.
                return HomePrimaryRecommendationCardKt.invokeFallbackCallback((kotlin.jvm.functions.Function1) this.first, (HomePrimaryPresentation.Fallback) this.second);
            case 22:
                return HomePrimaryRecommendationCardKt.invokeOrdinaryCallback((kotlin.jvm.functions.Function1) this.first, (HomePrimaryPresentation.Ordinary) this.second);
            case 23:
                return HomePrimaryRecommendationCardKt.invokePresentationEpisodeCallback((kotlin.jvm.functions.Function1) this.first, (HomePrimaryPresentation.Episode) this.second);
            case 24:
                // Cases 24 and 25 take a cloud sync state first and the Function0 dismiss callback
                // second.
                return CloudRestoreDialogKt.dismissUnlessInProgress((CloudSyncSessionViewModel.PullFromCloudState) this.first, (kotlin.jvm.functions.Function0) this.second);
            case 25:
                return CloudSyncScreenKt.onBackupDismissRequest((CloudSyncSessionViewModel.ManualBackupState) this.first, (kotlin.jvm.functions.Function0) this.second);
            case 26:
                return FeedbackConversationScreenKt.onResolveConfirmed((FeedbackConversationCallbacks) this.first, (MutableState) this.second);
            case 27:
                return FeedbackScreenKt.onReplyChannelSelected((kotlin.jvm.functions.Function1) this.first, (FeedbackReplyChannel) this.second);
            case 28:
                return FeedbackScreenKt.onFeedbackTypeSelected((kotlin.jvm.functions.Function1) this.first, (FeedbackType) this.second);
            // Reached for selector 29 and for any value outside 0 to 28.
            default:
                return HomeContentManagementScreenKt.onDisplayModeSelected((kotlin.jvm.functions.Function1) this.first, (HomeActivityDisplayMode) this.second);
        }
    }
}
