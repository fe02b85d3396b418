/*
 * Packs one of two EmergencyCooldownNavigationKt exits into a no-argument Kotlin function that a
 * caller can pass around as a callback, with the controller and the l8.j value fixed at
 * construction.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function0;
import androidx.navigation.NavHostController;

public final class RouteSelectorFunction0Pair implements Function0 {
    public final int index;
    public final NavHostController navigator;
    public final l8.j session;

    public RouteSelectorFunction0Pair(NavHostController navController, l8.j navBackStackEntry, int i) {
        this.index = i;
        this.navigator = navController;
        this.session = navBackStackEntry;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return EmergencyCooldownNavigationKt.exitToActivities(this.navigator, this.session);
            // Any index other than 0, negative values included, selects exitToHome.
            default:
                return EmergencyCooldownNavigationKt.exitToHome(this.navigator, this.session);
        }
    }
}
