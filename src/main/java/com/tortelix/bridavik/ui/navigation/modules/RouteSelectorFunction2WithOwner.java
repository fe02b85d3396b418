/*
 * Wraps one of two Im2 composable entry points as a Kotlin Function2 that takes a Composer and an
 * Integer. The module instance, the controller and an extra int are captured at construction.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import kotlin.jvm.functions.Function2;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.Composer;

public final class RouteSelectorFunction2WithOwner implements Function2 {
    public final int index;
    public final Im2ConversationNavigationModule owner;
    public final NavHostController navigator;
    public final int code;

    /**
     * The constructor's third argument becomes code and its fourth becomes index, the reverse of
     * the field order.
     */
    public RouteSelectorFunction2WithOwner(Im2ConversationNavigationModule im2ConversationNavigationModule, NavHostController navController, int i, int i2) {
        this.index = i2;
        this.owner = im2ConversationNavigationModule;
        this.navigator = navController;
        this.code = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // The second invoke argument must be a non-null Integer, because it is unboxed
                // before the call.
                return Im2ConversationNavigationModule.im2FirstComposable(this.owner, this.navigator, code, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return Im2ConversationNavigationModule.im2SecondComposable(this.owner, this.navigator, this.code, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
