/*
 * Holds three captured objects, a pass-through int and a case index, and implements a two-argument
 * function whose invoke hands those values to one of thirty static methods chosen by the index.
 * Each call appends the Composer and the Integer it receives as the last two arguments, so the
 * caller supplies those at invoke time while everything else is fixed at construction. Three
 * constructors fill the same five fields; two of them store their arguments in a permuted slot
 * order that the matching switch cases undo. All of its own fields are final, so one instance can
 * be invoked any number of times with the same captured values.
 */
package app.callbacks;

import app.dispatch2.t_2;

import androidx.lifecycle.w_2;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator;
import com.tortelix.bridavik.database.entities.YearReason;
import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.repository.FeedbackRepository;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem;
import com.tortelix.bridavik.ui.app.AppNavigationState;
import com.tortelix.bridavik.ui.app.MainAppEffectsKt;
import com.tortelix.bridavik.ui.app.UpdateExperienceKt;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.RelapseRecoveryNextScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.UnifiedRelapseRecoveryContentKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.auth.screens.AddictionStatsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.RegisterWaitingScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsSelectionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionHeroComponentsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinContextCombinationCardKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsContentKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarMode;
import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsCardsKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition;
import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardActions;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardConfig;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentActions;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentDisplay;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardContentState;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardSectionsKt;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidPane;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidScreenKt;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidUnreadState;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.webview.WebViewScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarUiState;
import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionEffect;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReview;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewPeriod;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;
import com.tortelix.bridavik.update.UpdateState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import java.time.YearMonth;
import java.util.List;

import l8.n_2;
import androidx.navigation.NavHostController;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.Composer;

// Forwards the three captured values and the captured int to the composable selected by index.
public final class ScreenContentLambda implements Function2 {
    /**
     * Set once by a constructor and never changed; values 0 to 28 select the matching case, and
     * any other value, negative ones included, falls through to the default branch.
     */
    public final int index;
    /**
     * In most cases this is the callee's first argument, but cases 9 and 15 pass it third and case
     * 22 passes it second, matching how the String constructors fill the slots.
     */
    public final Object first;
    /**
     * Usually the callee's second argument; in cases 9, 15 and 22 it is passed first instead.
     */
    public final Object second;
    /**
     * Always passed as the callee's third argument, whichever constructor stored it.
     */
    public final Object third;
    /**
     * Forwarded untouched as the fourth argument of every callee; nothing in this class reads or
     * changes it.
     */
    public final int flags;

    /**
     * Stores each argument in the slot of the same position, with the case index last. Java picks
     * the most specific overload, so a call whose first two arguments are statically typed String
     * goes to the String overload instead and fills the slots in a different order.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, int flags, int i) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch uses the same argument layout: three captured values cast to the callee's
        // parameter types, then flags, then the Composer and the unboxed int from this call.
        switch (this.index) {
            case 0:
                return WebViewScreenKt.b((n_2) this.first, (String) this.second, (String) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Cases 1 and 2 both call into MainAppEffectsKt, differing only in which method
                // and which captured types are used.
                return MainAppEffectsKt.p((AppNavigationState) this.first, (NavHostController) this.second, (RelapseRecoveryReminderOwner) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return MainAppEffectsKt.l((w_2) this.first, (CoroutineScope) this.second, (Im2RealtimeCoordinator) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return UpdateExperienceKt.j((UpdateState) this.first, (UpdateViewModel) this.second, (SnackbarHostState) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return DopamineCheckinScreenKt.B((CustomCheckinItem) this.first, (Function0) this.second, (Function3) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Cases 5, 6 and 7 share the same first two captured types and differ only in the
                // third value and the callee.
                return RelapseRecoveryNextScreenKt.l((RelapseRecoveryUiState) this.first, (RelapseRecoveryViewModel) this.second, (Function1) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return UnifiedRelapseRecoveryContentKt.s((RelapseRecoveryUiState) this.first, (RelapseRecoveryViewModel) this.second, (Function0) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return UnifiedRelapseRecoveryContentKt.m((RelapseRecoveryUiState) this.first, (RelapseRecoveryViewModel) this.second, (ActivityNavigationManager) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return NightReminderSettingsComponentsKt.k((NightReminderState) this.first, (Function1) this.second, (Function1) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                // The slots are read as second, third, first, which undoes the String constructor:
                // built with ("a", "b", x, f, 9), this calls AddictionStatsScreenKt.c("a", "b", x,
                // f, composer, n).
                return AddictionStatsScreenKt.c((String) this.second, (String) this.third, (String) this.first, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return RegisterWaitingScreenKt.c((n_2) this.first, (String) this.second, (AuthViewModel) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return SymptomsSelectionScreenKt.a((Function0) this.first, (Function0) this.second, (UserPreferencesRepository) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return SubscriptionHeroComponentsKt.g((t_2) this.first, (Function0) this.second, (Function0) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return CheckinContextCombinationCardKt.e((CheckinBehaviorReport) this.first, (Function1) this.second, (Function1) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return CheckinRecordsContentKt.d((CheckinRecordsState) this.first, (Function0) this.second, (Function0) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                // Same second, third, first reordering as case 9; only first is cast to a
                // non-String type here, so the String constructor still applies when the two
                // leading arguments are Strings.
                return CheckinReviewScreenKt.S((String) this.second, (String) this.third, (QuittrSemanticColors) this.first, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return CheckinReviewScreenKt.O((CheckinReview) this.first, (CheckinReviewPeriod) this.second, (Function1) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return StatisticsCardsKt.m((CalendarMode) this.first, (DopamineCalendarUiState) this.second, (Modifier) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return VictoryCalendarSectionKt.w((YearMonth) this.first, (Function0) this.second, (Function0) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return EmergencyHelpScreenKt.g((SosInterventionEffect) this.first, (SosInterventionViewModel) this.second, (Function0) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return GamePlayerScreenKt.e((GameDefinition) this.first, (Function0) this.second, (Function0) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                // Cases 18 to 21 all take two callbacks after a data value; a mismatch between the
                // stored objects and these casts only surfaces when invoke runs, not at
                // construction.
                return YearReasonsScreenKt.l((YearReason) this.first, (Function0) this.second, (Function1) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                // Reads second, first, third, which undoes the three-argument constructor: built
                // with ("s", g, h, f), this calls HomeCardsSectionKt.h("s", g, h, f, composer, n).
                return HomeCardsSectionKt.h((String) this.second, (Function1) this.first, (Function0) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return HomePrimaryRecommendationCardKt.p((HomePrimaryPresentation.Episode) this.first, (Function1) this.second, (Function1) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return HomeRecommendationHistoryDialogKt.b((List) this.first, (Function0) this.second, (Function1) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                // Cases 25 and 26 each pass three grouped objects (config, state and actions)
                // rather than separate callbacks.
                return GenericLeaderboardScreenKt.g((GenericLeaderboardConfig) this.first, (GenericLeaderboardUiState) this.second, (GenericLeaderboardActions) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return LeaderboardSectionsKt.d((LeaderboardContentState) this.first, (LeaderboardContentActions) this.second, (LeaderboardContentDisplay) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return MutualAidScreenKt.d((MutualAidPane) this.first, (MutualAidUnreadState) this.second, (Function1) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return FeedbackContactEditorKt.i((Function1) this.first, (Function2) this.second, (Function0) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached for index 29 and also for any index outside 0 to 28, so a mistyped index
                // lands here and typically fails on the cast of first rather than being rejected
                // earlier.
                return FeedbackConversationScreenKt.u((FeedbackRepository.FeedbackConversation) this.first, (String) this.second, (Function2) this.third, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Puts the first String in second, the second String in third and the trailing object in
     * first, so cases 9 and 15 can pass them back in call order. Example: ("x", "y", colors, 0,
     * 15) sets second "x", third "y", first colors and calls CheckinReviewScreenKt.S("x", "y",
     * colors, 0, ...).
     */
    public ScreenContentLambda(String str, String str2, Object obj, int flags, int i) {
        this.index = i;
        this.second = str;
        this.third = str2;
        this.first = obj;
        this.flags = flags;
    }

    /**
     * Fixes the index at 22 and takes no index parameter, storing the String in second, the
     * Function1 in first and the Function0 in third; case 22 reads them back in the constructor's
     * argument order, and the last int becomes flags.
     */
    public ScreenContentLambda(String str, Function1 function1, Function0 function0, int i) {
        this.index = 22;
        this.second = str;
        this.first = function1;
        this.third = function0;
        this.flags = i;
    }
}
