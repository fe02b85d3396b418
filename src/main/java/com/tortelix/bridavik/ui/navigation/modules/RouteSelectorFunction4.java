/*
 * Supplies a four-argument Kotlin function for 30 screen-building targets. Each target takes the
 * captured controller plus a t0.j value, an l8.j value, the Compose Composer and an int. The index
 * stored at construction picks which target runs; invoke casts the first three arguments, unboxes
 * the fourth and returns the target's result. Because one class backs every target, adding one
 * means appending a case and using its new index wherever this function is created.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function4;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.Composer;

public final class RouteSelectorFunction4 implements Function4 {
    public final int index;
    /**
     * Captured once and passed as the first argument to every target, so all targets reached
     * through one instance share the same controller.
     */
    public final NavHostController navigator;

    /**
     * The constructor takes the controller before the index, and the index must come from the case
     * list below.
     */
    public RouteSelectorFunction4(NavHostController navController, int i) {
        this.index = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Every case uses the same argument layout, so the casts never vary with the index; only
        // the called method does. A null fourth argument throws NullPointerException at unboxing,
        // and an argument of the wrong type throws ClassCastException.
        switch (this.index) {
            // Indexes 0 and 1 go to DeepReflectionNavigationKt and index 2 to
            // EmergencyCooldownNavigationKt, each receiving the same four runtime arguments as the
            // targets below.
            case 0:
                return DeepReflectionNavigationKt.deepReflectionFirstDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 1:
                return DeepReflectionNavigationKt.deepReflectionSecondDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 2:
                return EmergencyCooldownNavigationKt.emergencyCooldownContent(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Indexes 3 to 11 go to ForumNavigationModule; callers rely on this order, so
            // reordering cases changes which target an existing index runs.
            case 3:
                return ForumNavigationModule.composeUserProfile(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 4:
                return ForumNavigationModule.composeMyContent(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 5:
                return ForumNavigationModule.composeMyFavorites(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 6:
                return ForumNavigationModule.composeForumSearch(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 7:
                return ForumNavigationModule.composePostDetail(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 8:
                return ForumNavigationModule.composeCreatePost(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 9:
                return ForumNavigationModule.composeForumHome(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 10:
                return ForumNavigationModule.composeCreatePostFromEdit(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 11:
                return ForumNavigationModule.composeEditReply(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Indexes 12 and 13 go to GameNavigationModule, and 14 to 23 to HomeNavigationModule.
            case 12:
                return GameNavigationModule.gameHubContent(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 13:
                return GameNavigationModule.gamePlayerContent(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 14:
                return HomeNavigationModule.composeEmergencyHelpScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 15:
                return HomeNavigationModule.composeEmergencyHelpNextScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 16:
                return HomeNavigationModule.composeEmergencyTopActivitiesScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 17:
                return HomeNavigationModule.composeYearReasonsScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 18:
                return HomeNavigationModule.composeShareAchievementScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 19:
                return HomeNavigationModule.composeAchievementsScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 20:
                return HomeNavigationModule.composeRelapseProbabilityScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 21:
                return HomeNavigationModule.composeBlockerGuideScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 22:
                return HomeNavigationModule.composeOfficialQqGroupScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Indexes 24 to 28 call the first five Im2ConversationNavigationModule destinations;
            // the seventh is index 0 of RouteSelectorFunction4WithNavigator.
            case 23:
                return HomeNavigationModule.composeLeaderboardScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 24:
                return Im2ConversationNavigationModule.im2FirstDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 25:
                return Im2ConversationNavigationModule.im2SecondDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 26:
                return Im2ConversationNavigationModule.im2ThirdDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 27:
                return Im2ConversationNavigationModule.im2FourthDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 28:
                return Im2ConversationNavigationModule.im2FifthDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Index 29, and any value outside 0 to 28 such as -1, runs im2SixthDestination instead
            // of failing.
            default:
                return Im2ConversationNavigationModule.im2SixthDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
