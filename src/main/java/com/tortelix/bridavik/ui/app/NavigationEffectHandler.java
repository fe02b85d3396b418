/*
 * Packs five single-argument callbacks behind one Function1, all sharing one object captured at
 * construction. Kinds 0 to 3 treat the captured object as a NavHostController and pass it
 * alongside the call argument. Any other kind treats it as a MutableState and the argument as a
 * Boolean.
 */
package com.tortelix.bridavik.ui.app;

import kotlin.jvm.functions.Function1;
import l8.d0_2;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class NavigationEffectHandler implements Function1 {
    // Selects which handler this function dispatches to.
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch chosen by kind, or invoke throws
     * ClassCastException when it runs.
     */
    public final Object captured;

    public NavigationEffectHandler(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return MainAppEffectsKt$AppNavigationTransitionEffect$1$1.onDestinationChange$lambda$1((NavHostController) this.captured, (d0_2) value);
            case 1:
                return MainAppEffectsKt$AppNavigationTransitionEffect$1$1.onDestinationChange$lambda$4((NavHostController) this.captured, (d0_2) value);
            case 2:
                return MainAppEffectsKt.navigateToHomeRoot$lambda$3((NavHostController) this.captured, (d0_2) value);
            // Kind 3 is the only one whose argument is a DisposableEffectScope rather than the
            // d0_2 type used by kinds 0 to 2.
            case 3:
                return MainAppEffectsKt.AppNavigationTransitionEffect$lambda$35((NavHostController) this.captured, (DisposableEffectScope) value);
            // Reached by kind 4 and by any value outside 0 to 3, such as -1 or 9.
            default:
                return MainAppKt.setInitialCheckDone((MutableState) this.captured, (Boolean) value);
        }
    }
}
