/*
 * Wraps one captured value and an integer selector as a three-argument callback, letting a single
 * class serve as many different slot functions. Each invoke call switches on the selector and
 * casts the captured content to the type the chosen target expects. It also casts the first
 * argument to a RowScope, a ColumnScope or, for selector 0, PaddingValues, then passes the
 * Composer and Integer through and returns the target's result unchanged. The selector and the
 * runtime type of content must agree, because nothing checks them until the cast in invoke runs.
 */
package app.callbacks;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.domain.behavior.EpisodeActionDefinition;
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord;
import com.tortelix.bridavik.repository.FeedbackRepository;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalLifecycleAction;
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummary;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.RelapseRecoveryNextScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewDebugSectionKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.FakeReview;
import com.tortelix.bridavik.ui.features.auth.components.FakeReviewCardKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinContextCombinationCardKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.course.screens.FeatureCard;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition;
import com.tortelix.bridavik.ui.features.games.hub.GameCardKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardState;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.BehaviorGrowthSummaryCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermWeeklyReviewSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionInvitationCardsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryRiskComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryWeeklyReviewCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.CurrentContextErasureSettingKt;
import com.tortelix.bridavik.ui.features.webview.WebViewScreenKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackConversationOperationState;
import com.tortelix.bridavik.ui.viewmodels.FeedbackState;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportRelapseEvent;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryCallToAction;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermDimensionUi;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.CurrentContextErasureUiState;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryRecommendationCallToAction;

import kotlin.jvm.functions.Function3;

import hb.u_2;

import androidx.compose.runtime.Composer;

/**
 * Three-argument slot callback that forwards to one of several captured lambda
 * bodies, chosen by {@code selector}.
 */
public final class ComposableSlotInvoker
        implements Function3 {

    /**
     * Picks the target in invoke: 0 through 28 have dedicated cases, and every other value,
     * including negative ones, reaches the default branch.
     */
    public final int selector;
    /**
     * The single captured value, whose required type depends entirely on selector; it is a view
     * model for selectors 9 and 20 and a state or data object elsewhere, and is stored as Object
     * so one field serves every case.
     */
    public final Object content;

    /**
     * Stores the pair without checking that content suits selector; a mismatch is only detected
     * when invoke casts it.
     */
    public ComposableSlotInvoker(
            Object content,
            int selector
    ) {
        this.selector = selector;
        this.content = content;
    }

    /**
     * The required type of the scope argument varies per case, so an instance can only be handed
     * to a slot that supplies that exact receiver. A null scope or content passes the cast and
     * reaches the target as null.
     */
    @Override
    public final Object invoke(
            Object scope,
            Object composer,
            Object changed
    ) {
        // Each case returns directly, so exactly one target runs per invoke call and no case falls
        // through into the next.
        switch (selector) {
            case 0: {
                // This is the only case whose scope is PaddingValues rather than a Row or Column
                // receiver, so this instance must be invoked with padding values.
                return WebViewScreenKt.webViewContent(
                        (u_2) content,
                        (PaddingValues) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 1: {
                // Selectors 1, 2, 3 and 5 all expect a RowScope receiver but differ in content
                // type: an EpisodeActionDefinition here, then an ActivityConfig.ActivityButton, a
                // NightReminderState and a ReportRelapseEvent.
                return RelapseRecoveryNextScreenKt.actionChoiceLabel(
                        (EpisodeActionDefinition) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 2: {
                return ActivityOverviewDebugSectionKt.renderActivityButtonLabel(
                        (ActivityConfig.ActivityButton) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 3: {
                return NightReminderSettingsComponentsKt.targetsButtonLabel(
                        (NightReminderState) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 4: {
                // Selectors 4, 6 and 8 take a ColumnScope receiver, each paired with its own
                // content type; passing a RowScope that is not also a ColumnScope would fail the
                // cast.
                return FakeReviewCardKt.invokeFakeReviewCardContent(
                        (FakeReview) content,
                        (ColumnScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 5: {
                return CheckinContextCombinationCardKt.renderEventDateButton(
                        (ReportRelapseEvent) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 6: {
                return CourseScreenKt.invokeFeatureCardContent(
                        (FeatureCard) content,
                        (ColumnScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 7: {
                // Returns to a RowScope receiver and needs an SosInterventionUiState as content.
                return EmergencyHelpScreenKt.continuationButtonLabel(
                        (SosInterventionUiState) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 8: {
                return GameCardKt.gameCardContent(
                        (GameDefinition) content,
                        (ColumnScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 9: {
                // Content here is a YearReasonViewModel, so the callback keeps a reference to that
                // view model for as long as the instance itself is held.
                return YearReasonsScreenKt.topAppBarActions(
                        (YearReasonViewModel) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 10: {
                // Content is a HomeDailyCheckinCardState with a RowScope receiver; this case and
                // selectors 11 to 15 share the home sections package but call into different
                // files.
                return HomeDailyCheckinCardKt.renderButtonText(
                        (HomeDailyCheckinCardState) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 11: {
                // Selectors 11 through 15 all call into the same recommendation card file.
                // Selectors 12 to 15 each require a different HomePrimaryPresentation nested type,
                // so the selector must match the variant the content actually is, or the cast
                // fails.
                return HomePrimaryRecommendationCardKt.primaryCallToActionLabel(
                        (HomePrimaryCallToAction) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 12: {
                return HomePrimaryRecommendationCardKt.fallbackActionLabel(
                        (HomePrimaryPresentation.Fallback) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 13: {
                return HomePrimaryRecommendationCardKt.ordinaryActionLabel(
                        (HomePrimaryPresentation.Ordinary) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 14: {
                return HomePrimaryRecommendationCardKt.periodActionLabel(
                        (HomePrimaryPresentation.Period) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 15: {
                return HomePrimaryRecommendationCardKt.episodeActionLabel(
                        (HomePrimaryPresentation.Episode) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 16: {
                // Content is the nested FeedbackRepository.FeedbackSummary type, paired with a
                // ColumnScope receiver.
                return FeedbackCenterScreenKt.feedbackSummaryCardContent(
                        (FeedbackRepository.FeedbackSummary) content,
                        (ColumnScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 17: {
                return FeedbackConversationScreenKt.renderSendButtonLabel(
                        (FeedbackConversationOperationState) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 18: {
                // Selectors 18 and 19 both go to the feedback screen file. Selector 18 accepts any
                // FeedbackState with a RowScope receiver, while 19 needs the narrower
                // FeedbackState.Error and a ColumnScope receiver.
                return FeedbackScreenKt.renderSubmitButton(
                        (FeedbackState) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 19: {
                return FeedbackScreenKt.renderErrorMessage(
                        (FeedbackState.Error) content,
                        (ColumnScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 20: {
                // As with selector 9, content is a view model, here a
                // PermissionManagementViewModel that the callback keeps a reference to.
                return PermissionManagementScreenKt.TopBarContent(
                        (PermissionManagementViewModel) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 21: {
                // Selectors 21, 22 and 26 are the remaining ColumnScope cases, taking a
                // BehaviorGrowthSummary, a LongTermDimensionUi and a ProactiveRiskWindow
                // respectively.
                return BehaviorGrowthSummaryCardKt.BehaviorGrowthSummaryCardContent(
                        (BehaviorGrowthSummary) content,
                        (ColumnScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 22: {
                return LongTermChangeScreenKt.dimensionCardContent(
                        (LongTermDimensionUi) content,
                        (ColumnScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 23: {
                // Selectors 23 and 24 share one target file but differ in content: a
                // LongTermGoalLifecycleAction here, and only a LongTermGoalUiState.Existing in
                // selector 24.
                return LongTermGoalCreateFlowKt.lifecycleActionLabel(
                        (LongTermGoalLifecycleAction) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 24: {
                return LongTermGoalCreateFlowKt.adjustButtonLabel(
                        (LongTermGoalUiState.Existing) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 25: {
                // Requires a LongTermWeeklyReviewUiState.Ready; a content value that is not a
                // Ready instance fails the cast.
                return LongTermWeeklyReviewSectionsKt.renderSubmitButtonLabel(
                        (LongTermWeeklyReviewUiState.Ready) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 26: {
                return ProactiveProtectionInvitationCardsKt.WithdrawnProtectionCardContent(
                        (ProactiveRiskWindow) content,
                        (ColumnScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 27: {
                // Selectors 27 and 28 take RowScope receivers, with a
                // RecoveryRecommendationCallToAction and a NextDecisionRecord respectively.
                return RecoveryRiskComponentsKt.callToActionLabel(
                        (RecoveryRecommendationCallToAction) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            case 28: {
                return RecoveryWeeklyReviewCardKt.weeklyCommitmentButtonLabel(
                        (NextDecisionRecord) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            default: {
                // Catches selector 29 and every value outside 0 to 28. An unintended selector
                // therefore lands here and fails the cast unless content happens to be a
                // CurrentContextErasureUiState.
                return CurrentContextErasureSettingKt.delegateOutlinedButtonLabel(
                        (CurrentContextErasureUiState) content,
                        (RowScope) scope,
                        (Composer) composer,
                        (Integer) changed
                );
            }
        }
    }
}
