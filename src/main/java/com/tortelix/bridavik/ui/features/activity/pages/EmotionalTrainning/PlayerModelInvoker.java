/*
 * Binds a video player view model to one of three player-screen actions, chosen by kind, and runs
 * that action with the model when invoked with no arguments.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;

/**
 * 按 kind 分派到播放页面中使用 VideoPlayerViewModel 的回调 lambda。
 */
public final class PlayerModelInvoker implements kotlin.jvm.functions.Function0 {
    public final VideoPlayerViewModel model;
    public final int kind;

    public PlayerModelInvoker(VideoPlayerViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 select the main and alternate actions. Every other value selects the exit
        // action, so an unexpected kind runs that action rather than failing.
        switch (this.kind) {
            case 0:
                return EmotionalTrainningPlayerScreenKt.onPlayerAction(this.model);
            case 1:
                return EmotionalTrainningPlayerScreenKt.onPlayerAlternateAction(this.model);
            default:
                return EmotionalTrainningPlayerScreenKt.onPlayerExitAction(this.model);
        }
    }
}
