/*
 * Wraps one of three one-argument callbacks in a single object chosen by a fixed index. The
 * captured object is cast to ValueState for indices 0 and 1, and to ActivityNavigationManager for
 * any other index.
 */
package com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import functions.Action1;
import runtime.ValueState;

public final class FightfulVideoCallback implements Action1 {
    // Selects which callback this instance runs; the target's type depends on it.
    public final int index;
    public final Object navigation;

    public FightfulVideoCallback(Object navigation, int index) {
        this.index = index;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 1 passes the state first and the Boolean second, unlike index 0. Any index other
        // than 0 or 1 takes the navigation branch, which throws ClassCastException if the captured
        // object is a ValueState.
        switch (this.index) {
            case 0:
                return FightfulVideoCompleteScreenKt$FightfulVideoCompleteScreen$1$1.FightfulVideoCompleteScreen$lambda$1$lambda$0((Integer) obj, (ValueState) this.navigation);
            case 1:
                return FightfulVideoCompleteScreenKt$FightfulVideoCompleteScreen$1$1.FightfulVideoCompleteScreen$lambda$3$lambda$2((ValueState) this.navigation, (Boolean) obj);
            default:
                return FightfulVideoScreenKt.FightfulVideoScreen$lambda$5$lambda$4((ActivityNavigationManager) this.navigation, (Integer) obj);
        }
    }
}
