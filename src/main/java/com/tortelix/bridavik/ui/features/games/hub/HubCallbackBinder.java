/*
 * Captures one callback and a variant, then forwards each invocation either to the game hub's list
 * builder or to the profile edit screen's age input handler. The captured callback is passed along
 * with the incoming argument.
 */
package com.tortelix.bridavik.ui.features.games.hub;

import ui.animation.x_2;

import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;

import kotlin.jvm.functions.Function1;

public final class HubCallbackBinder implements Function1 {
    public final int variant;
    public final Function1 callback;

    public HubCallbackBinder(Function1 callback, int i) {
        this.variant = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object it) {
        // Variant 0 expects an x_2 argument and any other variant expects a String; a mismatched
        // argument throws ClassCastException.
        switch (this.variant) {
            case 0:
                return GameHubScreenKt.buildGameList(this.callback, (x_2) it);
            default:
                return ProfileEditScreenKt.onAgeInputFiltered(this.callback, (String) it);
        }
    }
}
