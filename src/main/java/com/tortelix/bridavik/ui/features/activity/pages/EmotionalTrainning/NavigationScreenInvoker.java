/*
 * Holds a navigation manager and, when invoked with no arguments, hands it to the onNavigate
 * function of one of three screens, chosen by kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

/**
 * 按 kind 分派到各页面的导航回调 lambda。
 */
public final class NavigationScreenInvoker implements kotlin.jvm.functions.Function0 {
    public final ActivityNavigationManager navigation;
    public final int kind;

    public NavigationScreenInvoker(ActivityNavigationManager navigation, int kind) {
        this.kind = kind;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        // Kind 0 targets the completion screen and kind 1 the training screen. Any other value,
        // including negatives, targets the video session list.
        switch (this.kind) {
            case 0:
                return EmotionalTrainningCompleteScreenKt.onNavigate(this.navigation);
            case 1:
                return EmotionalTrainningScreenKt.onNavigate(this.navigation);
            default:
                return VideoSessionListScreenKt.onNavigate(this.navigation);
        }
    }
}
