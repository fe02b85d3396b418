/*
 * Packs six single-argument callbacks behind one Function1 that holds no captured state, so each
 * result depends only on kind and the argument. Each branch casts the argument to the type it
 * expects and returns the helper's result unchanged.
 */
package com.tortelix.bridavik.ui.app;

import kotlin.jvm.functions.Function1;
import l8.d0_2;
import l8.n0_2;

public final class NavigationEventHandler implements Function1 {
    // Selects which handler this function dispatches to.
    public final int kind;

    public NavigationEventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return MainAppEffectsKt$AppNavigationTransitionEffect$1$1.onDestinationChange$lambda$0((n0_2) value);
            case 1:
                return MainAppEffectsKt$AppNavigationTransitionEffect$1$1.onDestinationChange$lambda$3((n0_2) value);
            case 2:
                return MainAppEffectsKt$NotificationNavigationEffect$1$1$1.invoke$lambda$0((d0_2) value);
            case 3:
                return MainAppEffectsKt.navigateToHomeRoot$lambda$1((n0_2) value);
            // Expects a Throwable. Passing any other object under this kind throws
            // ClassCastException.
            case 4:
                return MainAppEffectsKt.handleError((Throwable) value);
            // Reached by kind 5 and by every other value outside 0 to 4, such as -2 or 7. The
            // argument must then be a Boolean.
            default:
                return MainAppKt.noOpBooleanAction((Boolean) value);
        }
    }
}
