package com.tortelix.bridavik.ui.navigation.modules;

import fe.a_2;
import l8.z_2;

/**
 * No-argument action bound to the captured navigator and session. Index 0 calls exitToActivities;
 * any other value calls exitToHome.
 */
public final class RouteSelectorFunction0Pair implements a_2 {
    public final int index;
    public final z_2 navigator;
    public final l8.j session;

    public RouteSelectorFunction0Pair(z_2 navController, l8.j navBackStackEntry, int i) {
        this.index = i;
        this.navigator = navController;
        this.session = navBackStackEntry;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return EmergencyCooldownNavigationKt.exitToActivities(this.navigator, this.session);
            default:
                return EmergencyCooldownNavigationKt.exitToHome(this.navigator, this.session);
        }
    }
}
