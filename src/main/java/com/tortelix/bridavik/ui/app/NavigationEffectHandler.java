package com.tortelix.bridavik.ui.app;

import fe.c_2;
import l8.d0_2;
import l8.z_2;
import x1.e0_2;
import x1.x0_2;

/**
 * One-argument dispatcher over a captured object. Kinds 0 to 2 cast value to d0_2, kind 3 to e0_2,
 * and the default to Boolean; a mismatch throws ClassCastException.
 */
public final class NavigationEffectHandler implements c_2 {
    // Selects which handler this function dispatches to.
    public final int kind;
    public final Object captured;

    public NavigationEffectHandler(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return MainAppEffectsKt$AppNavigationTransitionEffect$1$1.onDestinationChange$lambda$1((z_2) this.captured, (d0_2) value);
            case 1:
                return MainAppEffectsKt$AppNavigationTransitionEffect$1$1.onDestinationChange$lambda$4((z_2) this.captured, (d0_2) value);
            case 2:
                return MainAppEffectsKt.navigateToHomeRoot$lambda$3((z_2) this.captured, (d0_2) value);
            case 3:
                return MainAppEffectsKt.AppNavigationTransitionEffect$lambda$35((z_2) this.captured, (e0_2) value);
            // Covers kind 4 and any other value, including out-of-range ones.
            default:
                return MainAppKt.setInitialCheckDone((x0_2) this.captured, (Boolean) value);
        }
    }
}
