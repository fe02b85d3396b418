/*
 * Routes a recomposition callback to one of many screen and component composables. The kind fixed
 * at construction picks the target, and the two captured objects and two captured ints are cast
 * and forwarded together with the composer and changed value given to invoke. Kinds 0 through 27
 * each have their own branch, and every other value reaches the relapse reminder effect. Three
 * constructors fill the same five final fields in different parameter orders, so callers must pair
 * each kind with the object types its branch casts to. A mismatch fails with ClassCastException
 * only when invoke runs.
 */
package com.tortelix.bridavik.ui.features.aicoach.screens;

import androidx.lifecycle.ViewModel;

import com.tortelix.bridavik.database.entities.Achievement;
import com.tortelix.bridavik.domain.im2.model.Im2Announcement;
import com.tortelix.bridavik.service.vpn.VpnRuntimeUiState;
import com.tortelix.bridavik.ui.features.auth.screens.AssessmentCompleteScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.BindThirdPartyScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarMode;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.course.screens.FeatureCard;
import com.tortelix.bridavik.ui.features.course.screens.LeaderboardEntry;
import com.tortelix.bridavik.ui.features.echarts.screens.EchartsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.AchievementCardsKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel;
import com.tortelix.bridavik.ui.features.leaderBoard.EarlyRiseMonthDaysLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.HealthValueLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MasturbationFreeTotalLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.PornFreeTotalLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.PornFreeUninterruptedLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.refund.RefundCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.PersonalizationSettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerProtectionComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetCustomEditScreenKt;
import com.tortelix.bridavik.ui.navigation.BottomNavigationManager;
import com.tortelix.bridavik.ui.navigation.RelapseRecoveryReminderNavigationEffectKt;
import com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel;
import com.tortelix.bridavik.ui.viewmodels.ChatMessage;
import com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewActivity;
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel;
import com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel;
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import l8.n_2;
import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;

public final class ScreenDispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke, and so also decides which types first and second must hold,
     * since no constructor checks them.
     */
    public final int kind;
    /**
     * The object cast per kind: a data item, a view model, a Function0 action, a navigation object
     * or a manager, depending on the branch.
     */
    public final Object first;
    /**
     * The paired object: a Modifier, a Function0, a Function1, a view model or a Long, again fixed
     * by kind; kinds 1 and 8 pass it ahead of first.
     */
    public final Object second;
    /**
     * Forwarded unchanged, but its position in the call differs by branch: third in most, second
     * in kinds 4 and 25 where it comes before the callback, and after the callback in kind 5.
     */
    public final int firstInt;
    /**
     * Forwarded unchanged as the argument just before the composer in every branch.
     */
    public final int secondInt;

    /**
     * Every field is set straight from its parameter. Example: new ScreenDispatchLambda(1, 0, 6,
     * card, modifier) invoked with (composer, 5) calls CourseScreenKt.recomposeFeatureCard(card,
     * modifier, 1, 0, composer, 5).
     */
    public ScreenDispatchLambda(int firstInt, int secondInt, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    // Recomposes the composable selected by kind with the captured arguments.
    @Override
    public final Object invoke(Object o, Object o1) {
        // Each branch casts first and second before o and o1, and o1 is unboxed from Integer, so a
        // null o1 throws NullPointerException.
        switch (kind) {
            // Chat message item with first a ChatMessage and second its Modifier, forwarded in
            // field order; kinds 6, 7, 9, 12 and 27 share this item-plus-Modifier layout.
            case 0:
                {
                    ChatMessage message = (ChatMessage) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return AiCoachScreenKt.recomposeChatMessage(message, modifier, firstInt, secondInt, composer, changed);
                }
            // The AI coach screen takes the Modifier before the view model, so second is passed
            // first; the Modifier-and-ViewModel constructor stores the two fields in exactly the
            // layout this branch reads.
            case 1:
                {
                    Modifier modifier = (Modifier) second;
                    AiCoachViewModel viewModel = (AiCoachViewModel) first;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return AiCoachScreenKt.recomposeAiCoachScreen(modifier, viewModel, firstInt, secondInt, composer, changed);
                }
            // Assessment completion: first is a String and second a Function0 callback, the only
            // branch that pairs a text with an action.
            case 2:
                {
                    String text = (String) first;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return AssessmentCompleteScreenKt.recomposeAssessmentComplete(text, action, firstInt, secondInt, composer, changed);
                }
            // Bind third-party screen: view model in first and Modifier in second, as in kind 1,
            // but here the call keeps field order with the view model first.
            case 3:
                {
                    BindThirdPartyViewModel viewModel = (BindThirdPartyViewModel) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return BindThirdPartyScreenKt.recomposeBindThirdPartyScreen(viewModel, modifier, firstInt, secondInt, composer, changed);
                }
            // Check-in review: first is a CheckinReviewActivity and second a Function1, with
            // firstInt passed between them, matching the parameter order of the Function1
            // constructor.
            case 4:
                {
                    CheckinReviewActivity activity = (CheckinReviewActivity) first;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return CheckinReviewScreenKt.recomposeCheckinReviewActivity(activity, firstInt, callback, secondInt, composer, changed);
                }
            // Calendar mode is also an object plus a Function1, but unlike kinds 4 and 25 the
            // callback comes right after the mode and both ints follow it.
            case 5:
                {
                    CalendarMode calendarMode = (CalendarMode) first;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return VictoryCalendarSectionKt.recomposeCalendarMode(calendarMode, callback, firstInt, secondInt, composer, changed);
                }
            // Feature card with its Modifier, forwarded in field order; the constructor example
            // traces a call to this branch.
            case 6:
                {
                    FeatureCard featureCard = (FeatureCard) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return CourseScreenKt.recomposeFeatureCard(featureCard, modifier, firstInt, secondInt, composer, changed);
                }
            // Leaderboard entry row from the same course screen file as kind 6; only the type of
            // first and the target function differ.
            case 7:
                {
                    LeaderboardEntry leaderboardEntry = (LeaderboardEntry) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return CourseScreenKt.recomposeLeaderboardEntry(leaderboardEntry, modifier, firstInt, secondInt, composer, changed);
                }
            // Echarts screen: same field layout and Modifier-first call as kind 1, with an
            // EchartsViewModel in first.
            case 8:
                {
                    Modifier modifier = (Modifier) second;
                    EchartsViewModel viewModel = (EchartsViewModel) first;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return EchartsScreenKt.recomposeEchartsScreen(modifier, viewModel, firstInt, secondInt, composer, changed);
                }
            // Achievement card: first an Achievement entity, second its Modifier; a null Modifier
            // passes the cast and is handed on as is.
            case 9:
                {
                    Achievement achievement = (Achievement) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return AchievementCardsKt.recomposeAchievementCard(achievement, modifier, firstInt, secondInt, composer, changed);
                }
            // Home achievement image: second is cast to Long, so it may be null but must not be an
            // Integer or any other Number type.
            case 10:
                {
                    String text = (String) first;
                    Long number = (Long) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return HomeAchievementImageKt.recomposeHomeAchievementImage(text, number, firstInt, secondInt, composer, changed);
                }
            // Announcement screen: a Function0 in first and the view model in second. Kinds 13 to
            // 19, 21 to 24 and 26 share this layout. The Modifier-and-ViewModel constructor stores
            // the opposite arrangement, with the view model in first.
            case 11:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    Im2AnnouncementViewModel viewModel = (Im2AnnouncementViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return Im2AnnouncementScreenKt.recomposeAnnouncementScreen(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Single announcement item with a Modifier, from the same screen file as kind 11.
            case 12:
                {
                    Im2Announcement announcement = (Im2Announcement) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return Im2AnnouncementScreenKt.recomposeAnnouncement(announcement, modifier, firstInt, secondInt, composer, changed);
                }
            // Group members screen: action and view model, forwarded in field order.
            case 13:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    Im2GroupMembersViewModel viewModel = (Im2GroupMembersViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return Im2GroupMembersScreenKt.recomposeGroupMembersScreen(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Early-rise board. Kinds 14 to 18 are five leaderboard screens that differ only in
            // the view model type cast from second and in the function called.
            case 14:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    EarlyRiseMonthDaysLeaderboardViewModel viewModel = (EarlyRiseMonthDaysLeaderboardViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return EarlyRiseMonthDaysLeaderboardScreenKt.recomposeEarlyRiseLeaderboard(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // The health value board reads second as the general LeaderboardViewModel rather than
            // a board-specific type.
            case 15:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    LeaderboardViewModel viewModel = (LeaderboardViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return HealthValueLeaderboardScreenKt.recomposeHealthValueLeaderboard(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Passing the view model of another board's type here throws ClassCastException when
            // invoke runs.
            case 16:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    MasturbationFreeTotalLeaderboardViewModel viewModel = (MasturbationFreeTotalLeaderboardViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return MasturbationFreeTotalLeaderboardScreenKt.recomposeMasturbationFreeLeaderboard(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Porn-free total board, with the same action-then-view-model layout and checks as its
            // neighbours.
            case 17:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    PornFreeTotalLeaderboardViewModel viewModel = (PornFreeTotalLeaderboardViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return PornFreeTotalLeaderboardScreenKt.recomposePornFreeTotalLeaderboard(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Uninterrupted porn-free board, the last of the leaderboard group.
            case 18:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    PornFreeUninterruptedLeaderboardViewModel viewModel = (PornFreeUninterruptedLeaderboardViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return PornFreeUninterruptedLeaderboardScreenKt.recomposePornFreeUninterruptedLeaderboard(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Home content management screen, back in the action-first layout after the
            // leaderboards; it differs from kind 13 only in its types.
            case 19:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    HomeContentManagementViewModel viewModel = (HomeContentManagementViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return HomeContentManagementScreenKt.recomposeHomeContentManagementScreen(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Profile edit casts first to n_2 instead of Function0, so a Function0 built for the
            // neighbouring kinds fails here unless it is also an n_2.
            case 20:
                {
                    n_2 navigation = (n_2) first;
                    ProfileEditViewModel viewModel = (ProfileEditViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return ProfileEditScreenKt.recomposeProfileEditScreen(navigation, viewModel, firstInt, secondInt, composer, changed);
                }
            // Annual survey screen in the action-first layout; first is cast before second, so a
            // wrong first fails before second is checked.
            case 21:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    ProfileAnnualSurveyViewModel viewModel = (ProfileAnnualSurveyViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return ProfileAnnualSurveyScreenKt.recomposeProfileAnnualSurveyScreen(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // The refund center reads second as UserProfileViewModel, a profile-wide model rather
            // than one named for the screen.
            case 22:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    UserProfileViewModel viewModel = (UserProfileViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return RefundCenterScreenKt.recomposeRefundCenterScreen(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Login methods settings screen, in the action-first layout.
            case 23:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    LoginMethodsViewModel viewModel = (LoginMethodsViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return LoginMethodsScreenKt.recomposeLoginMethodsScreen(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Personalization settings take a PersonalizationConsentViewModel in second.
            case 24:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    PersonalizationConsentViewModel viewModel = (PersonalizationConsentViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return PersonalizationSettingsScreenKt.recomposePersonalizationSettingsScreen(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // Website blocker VPN state, in the same object, int, Function1, int order as kind 4,
            // which is the layout the Function1 constructor produces.
            case 25:
                {
                    VpnRuntimeUiState vpnRuntimeUiState = (VpnRuntimeUiState) first;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return WebsiteBlockerProtectionComponentsKt.recomposeVpnRuntimeState(vpnRuntimeUiState, firstInt, callback, secondInt, composer, changed);
                }
            // Widget custom edit screen, the last of the action-first kinds.
            case 26:
                {
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                    WidgetCustomEditViewModel viewModel = (WidgetCustomEditViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return WidgetCustomEditScreenKt.recomposeWidgetCustomEditScreen(action, viewModel, firstInt, secondInt, composer, changed);
                }
            // The target is a static method on BottomNavigationManager that receives the captured
            // manager as its first argument and the Modifier after it.
            case 27:
                {
                    BottomNavigationManager manager = (BottomNavigationManager) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return BottomNavigationManager.recomposeBottomNavigation(manager, modifier, firstInt, secondInt, composer, changed);
                }
            // Taken for kind 28 and any value outside 0 to 27, negatives included; first must be a
            // NavHostController and second the relapse reminder view model.
            default:
                {
                    NavHostController navigation = (NavHostController) first;
                    RelapseRecoveryFlowReminderViewModel viewModel = (RelapseRecoveryFlowReminderViewModel) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    return RelapseRecoveryReminderNavigationEffectKt.recomposeRelapseRecoveryReminderEffect(navigation, viewModel, firstInt, secondInt, composer, changed);
                }
        }
    }

    /**
     * Stores the view model in first and the Modifier in second, the layout that kinds 1, 3 and 8
     * cast to; other kinds expect different types in those fields.
     */
    public ScreenDispatchLambda(Modifier modifier, ViewModel viewModel, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.second = modifier;
        this.first = viewModel;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The parameter order mirrors the calls in kinds 4 and 25: object, firstInt, Function1
     * callback, secondInt. Kind 5 also reads a Function1 from second but calls its target in a
     * different order.
     */
    public ScreenDispatchLambda(Object first, int firstInt, kotlin.jvm.functions.Function1 callback, int secondInt, int kind) {
        this.kind = kind;
        this.first = first;
        this.firstInt = firstInt;
        this.second = callback;
        this.secondInt = secondInt;
    }
}
