/*
 * Runs one of three zero-argument actions on a captured target whose type depends on the index.
 * Indices 0 and 1 call two different player-screen functions with an AudioPlayerViewModel, and any
 * other index calls a gain-wisdom screen function with an Action0.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen;

import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

import functions.Action0;

public final class GainWisdomPlaybackAction implements Action0 {
    // Selects which action runs; the target's type depends on it.
    public final int index;
    public final Object target;

    public GainWisdomPlaybackAction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A target of the wrong type for its index throws ClassCastException only when the action
        // is invoked.
        switch (this.index) {
            case 0:
                return GainWisdomPlayerScreenKt.GainWisdomPlayerScreen$lambda$47$lambda$46((AudioPlayerViewModel) this.target);
            case 1:
                return GainWisdomPlayerScreenKt.GainWisdomPlayerScreen$lambda$49$lambda$48((AudioPlayerViewModel) this.target);
            default:
                return GainWisdomScreenKt.GainWisdomScreen$lambda$9$lambda$8((Action0) this.target);
        }
    }
}
