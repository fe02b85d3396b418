/*
 * Turns a navigation controller plus an integer selector into a no-argument Kotlin function, so
 * one class can stand in for 23 separate callbacks. The index chosen at construction picks a
 * target, and each call to invoke passes the stored controller to the matching static method in
 * one of several navigation modules and returns that method's result. The instance holds no state
 * besides its two final fields, so one object can be invoked repeatedly and each call repeats the
 * same action.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function0;
import androidx.navigation.NavHostController;

public final class RouteSelectorFunction0WithNavigator implements Function0 {
    /**
     * Fixed selector for the action: values 0 to 21 map to explicit cases, and every other value,
     * negatives included, reaches the default branch.
     */
    public final int index;
    public final NavHostController navigator;

    /**
     * The argument order (controller first, index last) differs from the field order, so callers
     * must pass the index as the second argument.
     */
    public RouteSelectorFunction0WithNavigator(NavHostController navController, int i) {
        this.index = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
		switch (this.index) {
            case 0:
                return HomeNavigationModule.popBackStackFromLeaderboard(this.navigator);
            case 1:
                return HomeNavigationModule.navigateToAppData(this.navigator);
            case 2:
                return HomeNavigationModule.popBackStackFromEmergencyHelp(this.navigator);
            case 3:
                return HomeNavigationModule.navigateToEmergencyHelpNext(this.navigator);
            case 4:
                return HomeNavigationModule.popBackStackFromYearReasons(this.navigator);
            case 5:
                return HomeNavigationModule.popBackStackFromTopActivities(this.navigator);
            case 6:
                return HomeNavigationModule.popBackStackFromAchievements(this.navigator);
            case 7:
                return HomeNavigationModule.navigateToImConversationList(this.navigator);
            case 8:
                return HomeNavigationModule.navigateHomeWithPopUp(this.navigator);
            case 9:
                return HomeNavigationModule.popBackStackFromShareAchievement(this.navigator);
            case 10:
                return HomeNavigationModule.navigateHomeFromShare(this.navigator);
            case 11:
                return Im2ConversationNavigationModule.im2FirstNavigationAction(this.navigator);
            case 12:
                return Im2ConversationNavigationModule.im2SecondNavigationAction(this.navigator);
            case 13:
                return Im2ConversationNavigationModule.im2ThirdNavigationAction(this.navigator);
            case 14:
                return Im2ConversationNavigationModule.im2FourthNavigationAction(this.navigator);
            case 15:
                return MutualAidNavigationModule.navigateToSearch(this.navigator);
            case 16:
                return OtherActivityNavigation.navigateUpFromMindfulRewiring(this.navigator);
            case 17:
                return OtherActivityNavigation.navigateUpFromDetox(this.navigator);
            case 18:
                return OtherActivityNavigation.navigateUpFromHealthyActivity(this.navigator);
            case 19:
                return OtherActivityNavigation.navigateUpFromAboutYou(this.navigator);
            case 20:
                return RelapseRecoveryActionNavigation.popBackStack(this.navigator);
            case 21:
                return RelapseRecoveryActionNavigation.popBackStackSecond(this.navigator);
            // Index 22 and any unmatched index land here, so an out-of-range value runs
            // popBackStackFirst rather than throwing.
            default:
                return RelapseRecoveryActionNavigation.popBackStackFirst(this.navigator);
        }
    }
}
