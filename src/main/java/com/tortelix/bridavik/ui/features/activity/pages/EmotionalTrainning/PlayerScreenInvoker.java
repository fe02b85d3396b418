/*
 * Holds one untyped target. Invoked with one argument, it passes both the target and the argument
 * to either the activity effect or the player-view factory of the player screen, depending on
 * kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import android.app.Activity;
import android.content.Context;

import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;

import androidx.compose.runtime.DisposableEffectScope;

/**
 * 按 kind 分派到播放页面的单参数 lambda。
 */
public final class PlayerScreenInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * The required type depends on kind: an Activity for kind 0 and a VideoPlayerViewModel
     * otherwise. The constructor does not check it, so a mismatch only fails with
     * ClassCastException on invoke.
     */
    public final Object target;

    public PlayerScreenInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return EmotionalTrainningPlayerScreenKt.activityEffect((Activity) this.target, (DisposableEffectScope) p1);
            default:
                return EmotionalTrainningPlayerScreenKt.createPlayerView((VideoPlayerViewModel) this.target, (Context) p1);
        }
    }
}
