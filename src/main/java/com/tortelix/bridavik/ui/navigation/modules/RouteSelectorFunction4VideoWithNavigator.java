/*
 * Builds eight VideoActivityNavigation targets behind one Kotlin Function4. The index picks a
 * target, the controller is captured, and each invoke casts its t0.j, l8.j and Composer arguments
 * and unboxes the Integer before passing all five values on.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function4;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.Composer;

public final class RouteSelectorFunction4VideoWithNavigator implements Function4 {
    public final int index;
    public final NavHostController navigator;

    public RouteSelectorFunction4VideoWithNavigator(NavHostController navController, int i) {
        this.index = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The fightful set occupies indexes 0 to 2 and the scientific self-discipline set 5 to 7,
        // each in screen, player, complete-screen order.
        switch (this.index) {
            case 0:
                return VideoActivityNavigation.fightfulVideoScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 1:
                return VideoActivityNavigation.fightfulVideoPlayer(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 2:
                return VideoActivityNavigation.fightfulVideoCompleteScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // The scareful set has only its player and complete screen here, at 3 and 4; its first
            // screen is index 26 of RouteSelectorFunction4WithNavigator.
            case 3:
                return VideoActivityNavigation.scarefulVideoPlayer(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 4:
                return VideoActivityNavigation.scarefulVideoCompleteScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 5:
                return VideoActivityNavigation.scientificSelfDisciplineVideoScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 6:
                return VideoActivityNavigation.scientificSelfDisciplineVideoPlayer(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Index 7, and any other unmatched value, runs
            // scientificSelfDisciplineVideoCompleteScreen.
            default:
                return VideoActivityNavigation.scientificSelfDisciplineVideoCompleteScreen(this.navigator, (t0.j) obj, (l8.j) obj2, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
