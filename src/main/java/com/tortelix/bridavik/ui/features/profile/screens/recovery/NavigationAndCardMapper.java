/*
 * Dispatches one function object to thirty one-argument targets, picked once at construction by an
 * integer index. Indices 0 to 9 go to profile-screen helpers (weekly review card, refund center,
 * share poster, share model, website blocker). Indices 10 to 15 go to navigation factory, manager
 * and route helpers, and 16 and up go to navigation-module argument builders. The instance holds
 * nothing but the index, so one instance can serve wherever a Function1 for that target is
 * expected. Callers must pair each index with an argument of the type its branch casts to, and
 * that cast is checked only when invoke runs.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.BlockedDomain;
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot;
import com.tortelix.bridavik.ui.features.profile.screens.refund.RefundCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementUiModelKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.navigation.NavigationFactory;
import com.tortelix.bridavik.ui.navigation.NavigationManager;
import com.tortelix.bridavik.ui.navigation.NavigationRoutes;
import com.tortelix.bridavik.ui.navigation.modules.AudioActivityNavigation;
import com.tortelix.bridavik.ui.navigation.modules.AuthNavigationModule;
import com.tortelix.bridavik.ui.navigation.modules.BasicActivityNavigation;
import com.tortelix.bridavik.utils.AchievementConfig;

import app.ui.transition.l_2;

/** Shared one-argument callback; branchIndex selects the target function and argument type. */
public final class NavigationAndCardMapper implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction. Values 0 to 28 each hit their own case, and every other value,
     * including negatives and 29 or more, falls into the default branch.
     */
    public final int branchIndex;

    public NavigationAndCardMapper(int branchIndex) {
        this.branchIndex = branchIndex;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.branchIndex) {
            case 0:
                // Indices 0 and 1 both reach the weekly review card file but take different
                // argument types, a snapshot versus a String, so swapping them fails at the cast.
                return RecoveryWeeklyReviewCardKt.snapshotKey((NextDecisionPeriodSnapshot) argument);
            case 1:
                return RecoveryWeeklyReviewCardKt.recoveryWeeklyReviewTextCallback((String) argument);
            case 2:
                return RefundCenterScreenKt.ignoreInput((String) argument);
            case 3:
                // Indices 3 to 5 take the same argument type and differ only in which poster
                // drawing target they reach, so a wrong index here is not caught by any cast.
                return ShareAchievementPosterKt.drawQiFlame((s2.e_2) argument);
            case 4:
                return ShareAchievementPosterKt.drawTopBarGlow((s2.e_2) argument);
            case 5:
                return ShareAchievementPosterKt.drawLotus((s2.e_2) argument);
            case 6:
                return ShareAchievementUiModelKt.isStandardConfig((AchievementConfig) argument);
            case 7:
                return ShareAchievementUiModelKt.hasDaysRequired((AchievementConfig) argument);
            case 8:
                return ShareAchievementUiModelKt.daysRequired((AchievementConfig) argument);
            case 9:
                return WebsiteBlockerScreenKt.domainKey((BlockedDomain) argument);
            case 10:
                // Indices 10 to 13 map to the enter, exit, pop-enter and pop-exit transitions in
                // that order. All four share one argument type, so an index mix-up yields the
                // wrong transition rather than an exception.
                return NavigationFactory.enterTransition((l_2) argument);
            case 11:
                return NavigationFactory.exitTransition((l_2) argument);
            case 12:
                return NavigationFactory.popEnterTransition((l_2) argument);
            case 13:
                return NavigationFactory.popExitTransition((l_2) argument);
            case 14:
                return NavigationManager.applySingleTopOption((l8.d0_2) argument);
            case 15:
                // The one navigation branch that takes a String, passed straight to the Forum
                // route builder.
                return NavigationRoutes.Forum.createRoute((String) argument);
            case 16:
                // Everything from 16 on takes the same argument type, so their order is not
                // checked by any cast. Adjacent pairs such as 16 and 17 reach the play-number and
                // route builders of one audio activity.
                return AudioActivityNavigation.soloMeditationPlayNumberArgument((l8.i_2) argument);
            case 17:
                return AudioActivityNavigation.soloMeditationRouteArgument((l8.i_2) argument);
            case 18:
                return AudioActivityNavigation.positiveAudioPlayNumberArgument((l8.i_2) argument);
            case 19:
                return AudioActivityNavigation.positiveAudioRouteArgument((l8.i_2) argument);
            case 20:
                return AudioActivityNavigation.thoughtControlPlayNumberArgument((l8.i_2) argument);
            case 21:
                return AudioActivityNavigation.thoughtControlRouteArgument((l8.i_2) argument);
            case 22:
                return AudioActivityNavigation.hypnosisPlayNumberArgument((l8.i_2) argument);
            case 23:
                return AudioActivityNavigation.hypnosisRouteArgument((l8.i_2) argument);
            case 24:
                return AuthNavigationModule.authArgument((l8.i_2) argument);
            case 25:
                return BasicActivityNavigation.writeAboutYourDayPathArgument((l8.i_2) argument);
            case 26:
                return BasicActivityNavigation.activateGoalTargetValueArgument((l8.i_2) argument);
            case 27:
                return BasicActivityNavigation.activateGoalTargetDefaultArgument((l8.i_2) argument);
            case 28:
                return BasicActivityNavigation.activateGoalArgument((l8.i_2) argument);
            // Reached by 29 and by any index outside 0 to 28, so an out-of-range index calls this
            // target instead of failing.
            default:
                return BasicActivityNavigation.dopamineCheckModeArgument((l8.i_2) argument);
        }
    }
}
