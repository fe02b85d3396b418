/*
 * Wraps two no-argument callbacks in one Function0. When kind is 0, invoke passes the captured
 * object as a NavHostController to a main-app effects helper. For any other kind, it passes the
 * object as a MutableState to a main-app helper. Either way it returns the helper's result
 * unchanged.
 */
package com.tortelix.bridavik.ui.app;

import kotlin.jvm.functions.Function0;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.MutableState;

public final class DeferredEffectAction implements Function0 {
    // Selects which action this function dispatches to.
    public final int kind;
    public final Object captured;

    public DeferredEffectAction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainAppEffectsKt.clearTabStateAndGoHome$lambda$1((NavHostController) this.captured);
            default:
                return MainAppKt.SetInitialCheckDoneOnce$lambda$6$lambda$4$lambda$3((MutableState) this.captured);
        }
    }
}
