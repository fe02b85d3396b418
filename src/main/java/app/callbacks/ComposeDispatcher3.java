/*
 * Packs one composable content block into a three-argument function object: two values are
 * captured at construction, and invoke supplies a scope, a Composer and an Integer, then routes
 * all five to the target chosen by type. The scope argument is cast differently from case to case
 * (button, card, row and lazy-item scopes among others), so an instance must be given to a host
 * that passes the matching scope. The Composer and the Integer are forwarded untouched to every
 * target. No type is checked until invoke, where a mismatch throws ClassCastException.
 */
package app.callbacks;

import app.dispatch2.ArgumentTypeFactory;
import app.dispatch2.ButtonScope;
import app.dispatch2.CardScope;
import app.dispatch2.Modifier;
import app.dispatch2.State2;

import android.content.Context;

import app.coroutines.RowScope;

import androidx.compose.foundation.lazy.LazyItemScope;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption;
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion;
import com.tortelix.bridavik.feature.appearance.AppearanceRouteKt;
import com.tortelix.bridavik.feature.appearance.AppearanceUiState;
import com.tortelix.bridavik.repository.FeedbackInboxState;
import com.bridavik.ui.features.activity.components.AudioSessionListScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.VideoSessionListScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.RelapseRecoveryNextScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewUserServiceTestSectionKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageManagementSegment;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.permissions.MiuiPermissionGuideDialogKt;
import com.tortelix.bridavik.ui.features.appdata.sections.AppUsageListActions;
import com.tortelix.bridavik.ui.features.appdata.sections.AppUsageListState;
import com.tortelix.bridavik.ui.features.appdata.sections.AppUsageSectionKt;
import com.tortelix.bridavik.ui.features.auth.screens.AppIntroScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.DependencyScoreScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.IntroPage;
import com.tortelix.bridavik.ui.features.auth.screens.PhoneVerificationScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsContentKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewActions;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.SelfDisciplineCalendarScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardActions;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentActions;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentState;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.features.webview.WebViewScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReview;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewActivity;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementSection;
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel;

import app.routing.RouteScope;

import app.ui.transition.NavRouteAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;
import runtime3.MutableFloatState;
import androidx.compose.runtime.MutableState;

/** Composable content callback that forwards its two captured values to the function selected by {@code type}. */
public final class ComposeDispatcher3 implements Function3 {
    /**
     * Chooses the target. Values 0 through 28 match explicit cases, and any other value, negative
     * ones included, renders through the default branch.
     */
    public final int type;
    /**
     * First captured value; its expected type is set by the case, for example a String for 0 and a
     * view model for 2 and 5.
     */
    public final Object first;
    /**
     * Second captured value; in cases 11 and 24 it is passed to the target ahead of first.
     */
    public final Object second;

    /**
     * Stores the values unchecked, so type mistakes show up only at the first invoke.
     */
    public ComposeDispatcher3(int type, Object first, Object second) { this.type = type; this.first = first; this.second = second; }

    /**
     * Called with the host's scope receiver, the current Composer and an Integer. All three are
     * cast on each call, nothing is cached between calls, and the target's return value is handed
     * back as the Object result.
     */
    @Override public Object invoke(Object scope, Object composer, Object extra) {
        // The scope cast in each branch is the contract with the caller: passing, for example, a
        // CardScope to a selector that expects a ButtonScope fails here at runtime.
        switch (type) {
            // first is the String and second is the Context, both passed in field order.
            case 0: return WebViewScreenKt.webTopBarContent((String) first, (Context) second, (ButtonScope) scope, (Composer) composer, (Integer) extra);
            case 1: return AppearanceRouteKt.themeModeCardContent((AppearanceUiState) first, (Function1) second, (CardScope) scope, (Composer) composer, (Integer) extra);
            case 2: return AudioSessionListScreenKt.renderLoadErrorCard((AudioViewModel) first, (AchievementSnapshot) second, (CardScope) scope, (Composer) composer, (Integer) extra);
            // MutableState is a raw cast, so only the holder class is checked, not the type of the
            // value it holds.
            case 3: return DopamineCheckinScreenKt.selectedCheckmarkLabel((String) first, (MutableState) second, (ButtonScope) scope, (Composer) composer, (Integer) extra);
            case 4: return DopamineCheckinScreenKt.urgeQuestionItem((CustomCheckinUiState) first, (CustomCheckinViewModel) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            case 5: return VideoSessionListScreenKt.drawErrorContent((VideoViewModel) first, (AchievementSnapshot) second, (CardScope) scope, (Composer) composer, (Integer) extra);
            case 6: return Deep_reflectionScreenKt.optionButtonContent((RelapseQuestionnaireQuestion) first, (RelapseQuestionnaireOption) second, (ButtonScope) scope, (Composer) composer, (Integer) extra);
            case 7: return RelapseRecoveryNextScreenKt.recoveryActionCardContent((RelapseRecoveryUiState) first, (RelapseRecoveryViewModel) second, (CardScope) scope, (Composer) composer, (Integer) extra);
            // Both captured values are AchievementSnapshot here, so swapping them at construction
            // still runs but hands the target its arguments in the other order.
            case 8: return ActivityOverviewUserServiceTestSectionKt.UpdateHealthButtonContent((AchievementSnapshot) first, (AchievementSnapshot) second, (ButtonScope) scope, (Composer) composer, (Integer) extra);
            case 9: return AppDataScreenKt.TimeRangeMenuItem((AppDataViewModel) first, (MutableState) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            case 10: return AppUsageReportComponentsKt.callSegmentButtonContent((AppUsageManagementSegment) first, (Function1) second, (RowScope) scope, (Composer) composer, (Integer) extra);
            // The order flips here: the Context in second leads and the Function0 in first
            // follows.
            case 11: return MiuiPermissionGuideDialogKt.renderGuideCard((Context) second, (Function0) first, (CardScope) scope, (Composer) composer, (Integer) extra);
            case 12: return AppUsageSectionKt.loadMoreItemContent((AppUsageListState) first, (AppUsageListActions) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            // The scope is cast to ArgumentTypeFactory rather than a layout scope, so the host
            // calling this selector must supply that type.
            case 13: return AppIntroScreenKt.pageImageContent((IntroPage) first, (Context) second, (ArgumentTypeFactory) scope, (Composer) composer, (Integer) extra);
            // The scope here is NavRouteAdapter, and first must be a MutableFloatState rather than
            // a MutableState.
            case 14: return DependencyScoreScreenKt.scoreContent((MutableFloatState) first, (MutableState) second, (NavRouteAdapter) scope, (Composer) composer, (Integer) extra);
            // The scope is cast to Modifier, as it is in the default branch.
            case 15: return PhoneVerificationScreenKt.phoneFormContent((PhoneVerificationViewModel) first, (AchievementSnapshot) second, (Modifier) scope, (Composer) composer, (Integer) extra);
            // second is cast to a boxed Long, so an Integer captured here throws instead of
            // widening.
            case 16: return CheckinRecordsContentKt.streakRecordSummaryCard((CheckinRecordsState) first, (Long) second, (CardScope) scope, (Composer) composer, (Integer) extra);
            // State2 is the scope type for both flow-row cases, 17 and 21.
            case 17: return CheckinReviewScreenKt.reviewDaysFlowRow((CheckinReview) first, (Function1) second, (State2) scope, (Composer) composer, (Integer) extra);
            case 18: return CheckinReviewScreenKt.missingDetailNotice((CheckinReview) first, (QuittrSemanticColors) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            case 19: return CheckinReviewScreenKt.missingItemsBanner((QuittrSemanticColors) first, (Function0) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            case 20: return CheckinReviewScreenKt.reportCompactSummaryItem((CheckinReview) first, (CheckinReviewState) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            case 21: return CheckinReviewScreenKt.activityDatesFlowRow((CheckinReviewActivity) first, (Function1) second, (State2) scope, (Composer) composer, (Integer) extra);
            case 22: return CheckinReviewScreenKt.periodSelectorItem((CheckinReviewState) first, (CheckinReviewActions) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            case 23: return SelfDisciplineCalendarScreenKt.composeCheckinReviewItem((RouteScope) first, (AchievementSnapshot) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            // Reversed again: the colors in second are passed before the String in first.
            case 24: return SelfDisciplineCalendarScreenKt.composeCheckinReviewCard((QuittrSemanticColors) second, (String) first, (CardScope) scope, (Composer) composer, (Integer) extra);
            case 25: return GenericLeaderboardScreenKt.topBarActionsSlot((GenericLeaderboardActions) first, (GenericLeaderboardUiState) second, (ButtonScope) scope, (Composer) composer, (Integer) extra);
            case 26: return LeaderboardSectionsKt.loadMoreItem((LeaderboardContentState) first, (LeaderboardContentActions) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            // The Function0 in second is forwarded to the target, not called here.
            case 27: return FeedbackCenterScreenKt.feedbackLoadMoreItem((FeedbackInboxState) first, (Function0) second, (LazyItemScope) scope, (Composer) composer, (Integer) extra);
            case 28: return HomeContentManagementScreenKt.renderSectionItems((HomeContentManagementSection) first, (HomeContentManagementViewModel) second, (CardScope) scope, (Composer) composer, (Integer) extra);
            // Catch-all for every unmatched selector. It also expects Modifier as the scope, so a
            // host that passes a lazy-item or card scope with an out-of-range selector fails on
            // that cast.
            default: return HomeContentManagementScreenKt.renderScreenContent((AchievementSnapshot) first, (HomeContentManagementViewModel) second, (Modifier) scope, (Composer) composer, (Integer) extra);
        }
    }

    /** Takes the two captured values in reverse order. */
    public ComposeDispatcher3(int type, Object second, Object first, boolean reversed) { this.type = type; this.second = second; this.first = first; }
}
