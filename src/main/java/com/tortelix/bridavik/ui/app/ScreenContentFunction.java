/*
 * Packs thirty composable-content callbacks behind one Function2 whose arguments are a Composer
 * and a boxed Integer of flags. Construction fixes kind, an opaque captured object and an int
 * called changed. invoke switches on kind, casts captured to the type that branch expects, unboxes
 * the flags and forwards all four values to a static helper, returning its result unchanged. Kinds
 * 0 to 28 each have their own branch, and every other value falls to the default. Both
 * constructors set all three final fields, so an instance never changes after creation and can be
 * invoked repeatedly.
 */
package com.tortelix.bridavik.ui.app;

import android.app.Activity;

import com.tortelix.bridavik.data.models.VideoFile;
import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;
import com.tortelix.bridavik.repository.proactive.ProactiveObservationWindow;
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummary;
import com.tortelix.bridavik.sync.restore.CloudBackupMeta;
import com.bridavik.ui.features.activity.components.VideoActivityPageKt;
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewCardsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.FakeReview;
import com.tortelix.bridavik.ui.features.auth.components.FakeReviewCardKt;
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession;
import com.tortelix.bridavik.ui.features.auth.screens.PersonalStatsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.QuizQuestionsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.StatItem;
import com.tortelix.bridavik.ui.features.auth.screens.SupportUsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.InsightItem;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionTimelineComponentsKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.TimelineItem;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsContentKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.BehaviorGrowthSummaryCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermWeeklyReviewSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentScreenKt;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionStage;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDay;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsState;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermDimensionUi;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalCreateFlowState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.update.UpdateState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ScreenContentFunction implements Function2 {
    // Selects which composable this function dispatches to.
    public final int kind;
    /**
     * Passed unchanged as an int argument to every helper. This class never reads or alters it in
     * any other way.
     */
    public final int changed;
    /**
     * Its runtime type must match the cast in the branch chosen by kind, for example a VideoFile
     * for kind 2 or a StatItem for kind 7. A mismatch only surfaces when invoke runs, as a
     * ClassCastException.
     */
    public final Object captured;

    // Always dispatches to the quiz question screen.
    public ScreenContentFunction(int changed, MutableState captured) {
        // Kind 8 is the only branch that passes changed ahead of captured, matching this
        // constructor's parameter order.
        this.kind = 8;
        this.changed = changed;
        this.captured = captured;
    }

    /**
     * General form used for every kind, including 8. Nothing checks that kind lies in 0 to 28;
     * values outside that range select the default branch.
     */
    public ScreenContentFunction(Object captured, int changed, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            // Kind 0 expects the SignupFlowSession itself as captured.
            case 0: {
                Object result = MainAppEffectsKt.invokeSignupSessionDebugEffect$lambda$7$lambda$6((SignupFlowSession) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 1: {
                // captured must be the Downloading type nested in UpdateState, not just any
                // UpdateState value.
                Object result = UpdateExperienceKt.ShowDownloadProgressDialog$lambda$5((UpdateState.Downloading) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 2: {
                Object result = VideoActivityPageKt.invokeDurationSection$lambda$12((VideoFile) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 3: {
                // captured here is an Activity, so this instance keeps that Activity reachable for
                // as long as the instance itself is reachable.
                Object result = VideoActivityPlayerScreenKt.immersiveFullscreenEffect$lambda$3((Activity) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 4: {
                // Expects the ActivityButton type nested in ActivityConfig.
                Object result = ActivityOverviewCardsKt.activityButtonCard$lambda$4((ActivityConfig.ActivityButton) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 5: {
                Object result = NightReminderSettingsComponentsKt.invokeFooterNoteContent$lambda$13((NightReminderState) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 6: {
                // Uses the FakeReview imported from the auth components package, which differs
                // from the one kind 9 expects.
                Object result = FakeReviewCardKt.invokeFakeReviewCard$lambda$14((FakeReview) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 7: {
                Object result = PersonalStatsScreenKt.StatItemRow$lambda$9((StatItem) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 8: {
                Object result = QuizQuestionsScreenKt.renderYearOption$lambda$25(this.changed, (MutableState) this.captured, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 9: {
                // The fully qualified name is required because the simple name FakeReview already
                // refers to the class imported from the auth components package.
                Object result = SupportUsScreenKt.reviewCardRestart$lambda$13((com.tortelix.bridavik.ui.features.auth.screens.FakeReview) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            // Kinds 10 and 11 both call subscription timeline helpers but expect different
            // captured types: an InsightItem for 10 and a TimelineItem for 11.
            case 10: {
                Object result = SubscriptionTimelineComponentsKt.insightCardContent$lambda$9((InsightItem) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 11: {
                Object result = SubscriptionTimelineComponentsKt.timelineCardContent$lambda$11((TimelineItem) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            // Kinds 12 and 13 both work with check-in records: 12 with a single CheckinRecordDay,
            // 13 with the whole CheckinRecordsState.
            case 12: {
                Object result = CheckinRecordDetailScreenKt.showFocusedRecordContent$lambda$7((CheckinRecordDay) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 13: {
                Object result = CheckinRecordsContentKt.savedItemList$lambda$9((CheckinRecordsState) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            // Kinds 14 and 15 reach two emergency help screen helpers. Kind 14 is given the SOS
            // view model, and kind 15 only a stage value.
            case 14: {
                Object result = EmergencyHelpScreenKt.observeLiveExecution$lambda$2((SosInterventionViewModel) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 15: {
                Object result = EmergencyHelpScreenKt.trackEmergencyHelpScreen$lambda$1((SosInterventionStage) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 16: {
                // Expects the Tab type nested in ForumMyContentViewModel.
                Object result = ForumMyContentScreenKt.renderEmptyTab$lambda$4((ForumMyContentViewModel.Tab) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 17: {
                // Any HomePrimaryPresentation that is not a ProactiveProtection fails this cast.
                Object result = HomePrimaryRecommendationCardKt.proactiveProtectionCard$lambda$7((HomePrimaryPresentation.ProactiveProtection) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 18: {
                // Expects a single Im2GroupMember rather than a list of members.
                Object result = Im2GroupMembersScreenKt.memberAvatar$lambda$5((Im2GroupMember) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 19: {
                Object result = GenericLeaderboardScreenKt.invokeDeliveryStatusUpdate$lambda$7((GenericLeaderboardUiState) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            // Kinds 20 and 21 both target cloud sync screen helpers. Kind 20 expects the
            // ManualBackupState nested in CloudSyncSessionViewModel, and kind 21 a
            // CloudBackupMeta.
            case 20: {
                Object result = CloudSyncScreenKt.renderBackupDialogContent$lambda$9((CloudSyncSessionViewModel.ManualBackupState) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 21: {
                Object result = CloudSyncScreenKt.invokeBackupMeta$lambda$5((CloudBackupMeta) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            // Kinds 22, 23 and 26 capture a function object instead of data. Casting to the raw
            // Function1, Function2 or Function3 interface checks only that interface, not its
            // parameter or return types.
            case 22: {
                Object result = FeedbackScreenshotKt.feedbackScreenshotPreview$lambda$10((Function1) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 23: {
                // Since this class implements Function2, captured may itself be another
                // ScreenContentFunction.
                Object result = ProfileAnnualSurveyComponentsKt.iconBadgeEntry$lambda$20((Function2) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 24: {
                // Expects a BehaviorGrowthSummary from the recovery repository package.
                Object result = BehaviorGrowthSummaryCardKt.BehaviorGrowthSummaryCard$lambda$2((BehaviorGrowthSummary) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 25: {
                Object result = LongTermChangeScreenKt.dimensionCard$lambda$5((LongTermDimensionUi) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 26: {
                // Expects a three-argument function.
                Object result = LongTermChangeScreenKt.sectionCard$lambda$8((Function3) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            // Kinds 27 and 28 take long-term change state objects: the goal creation flow state
            // for 27 and the weekly review UI state for 28.
            case 27: {
                Object result = LongTermGoalCreateFlowKt.privacyStep$lambda$15((LongTermGoalCreateFlowState) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            case 28: {
                Object result = LongTermWeeklyReviewSectionsKt.evidenceSection$lambda$8((LongTermWeeklyReviewUiState) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
            // Handles kind 29 and every other value outside 0 to 28, such as -1 or 40, and expects
            // a ProactiveObservationWindow. A mistyped kind therefore fails here with a
            // ClassCastException unless captured happens to be of that type.
            default: {
                Object result = ProactiveProtectionMomentScreenKt.observationTimeline$lambda$5((ProactiveObservationWindow) this.captured, this.changed, (Composer) composer, ((Integer) flags).intValue());
                return result;
            }
        }
    }
}
