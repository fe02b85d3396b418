/*
 * Holds 30 more screen-building targets with the same four-argument shape as
 * RouteSelectorFunction4, covering Im2, mutual aid, other activities, audio and video routes and
 * SharedComponentNavigation. The controller and index are fixed at construction. Each invoke casts
 * a t0.j, an l8.j and a Composer, unboxes an Integer, and hands them with the controller to the
 * selected static function, returning its result. Instances share no state, so two instances with
 * the same index and controller behave the same.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function4;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.Composer;

public final class RouteSelectorFunction4WithNavigator implements Function4 {
    public final int index;
    /**
     * Passed unchanged as the first argument of every target; using a different controller needs a
     * new instance because the field is final.
     */
    public final NavHostController navigator;

    public RouteSelectorFunction4WithNavigator(NavHostController navController, int i) {
        this.index = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Every branch applies the same four conversions: a wrong argument type fails with
        // ClassCastException and a null fourth argument fails with NullPointerException, whatever
        // the index.
        switch (this.index) {
            // Index 0 continues the Im2 destination series that RouteSelectorFunction4 ends at
            // im2SixthDestination.
            case 0:
                return Im2ConversationNavigationModule.im2SeventhDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Index 1 is the only MutualAidNavigationModule target in this class.
            case 1:
                return MutualAidNavigationModule.mutualAidContent(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Indexes 2 to 9 go to OtherActivityNavigation; the choose-your-path flow takes 3, 4
            // and 5 in screen, player, complete order.
            case 2:
                return OtherActivityNavigation.mindfulRewiringDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 3:
                return OtherActivityNavigation.chooseYourPathDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 4:
                return OtherActivityNavigation.chooseYourPathPlayerDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 5:
                return OtherActivityNavigation.chooseYourPathCompleteDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 6:
                return OtherActivityNavigation.healthyActivityDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 7:
                return OtherActivityNavigation.detoxDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 8:
                return OtherActivityNavigation.aboutYouDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 9:
                return OtherActivityNavigation.thoughtControlDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Indexes 10 to 15 are the audio routes in two runs of three, sleep sound first and
            // gain wisdom second, each in screen, player, complete order.
            case 10:
                return PrimaryAudioActivityRoutes.sleepSoundScreenDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 11:
                return PrimaryAudioActivityRoutes.sleepSoundPlayerDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 12:
                return PrimaryAudioActivityRoutes.sleepSoundCompleteDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 13:
                return PrimaryAudioActivityRoutes.gainWisdomScreenDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 14:
                return PrimaryAudioActivityRoutes.gainWisdomPlayerDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 15:
                return PrimaryAudioActivityRoutes.gainWisdomCompleteDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Indexes 16 to 24 map one to one onto the nine PrimaryVideoActivityRoutes
            // destinations in their numbered order.
            case 16:
                return PrimaryVideoActivityRoutes.primaryVideoFirstDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 17:
                return PrimaryVideoActivityRoutes.primaryVideoSecondDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 18:
                return PrimaryVideoActivityRoutes.primaryVideoThirdDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 19:
                return PrimaryVideoActivityRoutes.primaryVideoFourthDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 20:
                return PrimaryVideoActivityRoutes.primaryVideoFifthDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 21:
                return PrimaryVideoActivityRoutes.primaryVideoSixthDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 22:
                return PrimaryVideoActivityRoutes.primaryVideoSeventhDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 23:
                return PrimaryVideoActivityRoutes.primaryVideoEighthDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 24:
                return PrimaryVideoActivityRoutes.primaryVideoNinthDestination(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Index 25 is the only SharedComponentNavigation target and uses the same argument
            // layout as the activity routes.
            case 25:
                return SharedComponentNavigation.sessionListRoute(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Index 26 supplies the scareful first screen that
            // RouteSelectorFunction4VideoWithNavigator leaves out, and 27 to 29 cover the white
            // bone contemplation screen, player and complete screen.
            case 26:
                return VideoActivityNavigation.scarefulVideoScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 27:
                return VideoActivityNavigation.whiteBoneContemplationVideoScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 28:
                return VideoActivityNavigation.whiteBoneContemplationVideoPlayer(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Index 29, and any value outside 0 to 28, runs
            // whiteBoneContemplationVideoCompleteScreen.
            default:
                return VideoActivityNavigation.whiteBoneContemplationVideoCompleteScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
