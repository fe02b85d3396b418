/*
 * Packs many single-argument screen callbacks into one Function1 implementation. The integer
 * variant, fixed at construction, decides which static target receives the argument. invoke casts
 * the untyped argument to the type that target expects and returns whatever the target returns, so
 * callers must pair each variant with an argument of the matching type. Targets span forum, games,
 * home, messaging, leaderboard and profile screens, and the router holds no state beyond the
 * variant.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.data.forum.model.ReviewState;
import com.tortelix.bridavik.database.entities.YearReason;
import com.tortelix.bridavik.domain.im2.model.Im2Announcement;
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;
import com.tortelix.bridavik.network.api.MonthlyRewardPeriod;
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalCategory;
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthContext;
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition;
import com.tortelix.bridavik.ui.features.games.hub.GameHubScreenKt;
import com.tortelix.bridavik.ui.features.games.player.LocalGameCompletionBridge;
import com.tortelix.bridavik.ui.features.home.screens.HomeDecisionCallbacks;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.RelapseProbabilityPredictionScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCallbacks;
import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSectionKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationContentKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationMessagesKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2MentionPickerKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardResultDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.BehaviorGrowthSummaryCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalFlowCallbacks;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermDimensionUi;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermEvidenceCorrectionTarget;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermTrajectoryWeekUi;

import app.ui.lambda.z_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UiCallbackRouter implements Function1 {
    /**
     * Fixed at construction and selects one of thirty branches in invoke. Values 0 to 28 each pick
     * a specific target, and any other value, negatives included, reaches the default branch.
     */
    public final int variant;

    public UiCallbackRouter(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each variant forwards its argument to a different screen callback.
        switch (this.variant) {
            // Each branch's cast must match its target, so passing, say, a String with variant 0
            // throws ClassCastException before the target runs.
            case 0:
                return ForumMyContentViewModel.Tab.isAcceptedState((ReviewState) obj);
            case 1:
                return GameHubScreenKt.gameKey((GameDefinition) obj);
            case 2:
                // Variant 2 receives a Function0 rather than data and hands the callback itself to
                // the completion bridge.
                return LocalGameCompletionBridge.invokeCompletionCallback((Function0) obj);
            case 3:
                // Variants 3, 4 and 5 accept the same snapshot type but forward to three distinct
                // handlers. Swapping their numbers silently changes which handler runs, with no
                // compile error.
                return HomeDecisionCallbacks.ignoreSwitchPeriodSnapshot((NextDecisionPeriodSnapshot) obj);
            case 4:
                return HomeDecisionCallbacks.ignoreDismissPeriodSnapshot((NextDecisionPeriodSnapshot) obj);
            case 5:
                return HomeDecisionCallbacks.ignoreDenyPeriodSnapshot((NextDecisionPeriodSnapshot) obj);
            case 6:
                // Variants 6 and 7 receive boxed Integer and Boolean values through the untyped
                // Function1 argument.
                return HomeScreenKt.noOpIntAction((Integer) obj);
            case 7:
                return HomeScreenKt.noOpBooleanAction((Boolean) obj);
            case 8:
                return RelapseProbabilityPredictionScreenKt.quoteJsonString((String) obj);
            case 9:
                return YearReasonsScreenKt.reasonKey((YearReason) obj);
            case 10:
                return HomeCardsSectionKt.ignoreText((String) obj);
            case 11:
                // Variants 11, 12 and 13 also take a NextDecisionPeriodSnapshot, but they forward
                // to a different callbacks class than variants 3 to 5, so equal argument types do
                // not imply equal handlers.
                return HomePrimaryRecommendationCallbacks.ignorePeriodSnapshotAlt((NextDecisionPeriodSnapshot) obj);
            case 12:
                return HomePrimaryRecommendationCallbacks.ignoreNextPeriodSnapshot((NextDecisionPeriodSnapshot) obj);
            case 13:
                return HomePrimaryRecommendationCallbacks.ignorePeriodSnapshotLast((NextDecisionPeriodSnapshot) obj);
            case 14:
                // Variants 14, 19, 26 and 27 all cast to the same z_2 type and differ only in
                // which screen's function receives it.
                return HomeStatusSectionKt.statusSectionSemantics((z_2) obj);
            case 15:
                return HomeStatusSectionKt.onStatusValueChanged((Integer) obj);
            case 16:
                return Im2AnnouncementScreenKt.announcementItemKey((Im2Announcement) obj);
            case 17:
                // Variants 17 and 18 pass the same Integer argument to two different functions of
                // one screen file.
                return Im2ConversationContentKt.bottomButtonIdentity((Integer) obj);
            case 18:
                return Im2ConversationContentKt.bottomButtonFlagIdentity((Integer) obj);
            case 19:
                return Im2ConversationMessagesKt.applyListSemantics((z_2) obj);
            case 20:
                return Im2MentionPickerKt.memberKey((Im2GroupMember) obj);
            case 21:
                return MonthlyRewardResultDialogKt.periodKey((MonthlyRewardPeriod) obj);
            case 22:
                return BehaviorGrowthSummaryCardKt.formatContextEntry((BehaviorGrowthContext) obj);
            case 23:
                return LongTermChangeEvidenceCallbacks.ignoreCorrectionTarget((LongTermEvidenceCorrectionTarget) obj);
            case 24:
                return LongTermChangeScreenKt.formatTrajectoryWeek((LongTermTrajectoryWeekUi) obj);
            case 25:
                return LongTermChangeScreenKt.dimensionItemKey((LongTermDimensionUi) obj);
            case 26:
                return LongTermChangeScreenKt.longTermChangeSemantics((z_2) obj);
            case 27:
                return LongTermChangeScreenKt.loadingSemantics((z_2) obj);
            case 28:
                return LongTermGoalFlowCallbacks.defaultCategorySelected((LongTermGoalCategory) obj);
            default:
                // Reached by variant 29 and by every value outside 0 to 28, so any unexpected
                // variant ends here and requires a String argument.
                return LongTermGoalFlowCallbacks.defaultYearReasonSelected((String) obj);
        }
    }
}
