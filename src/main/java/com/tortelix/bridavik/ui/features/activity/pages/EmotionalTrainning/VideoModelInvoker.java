/*
 * Holds one untyped target and, invoked with no arguments, passes it either to a state action of
 * the player screen or to a view model action of the video session list, chosen by kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;

import androidx.compose.runtime.MutableState;

/**
 * 按 kind 分派到播放页面或视频列表页面的无参回调 lambda。
 */
public final class VideoModelInvoker implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final int kind;

    public VideoModelInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a MutableState target and any other kind a VideoViewModel. A wrong type
        // fails on invoke, not at construction.
        switch (this.kind) {
            case 0:
                return EmotionalTrainningPlayerScreenKt.onStateAction((MutableState) this.target);
            default:
                return VideoSessionListScreenKt.onVideoViewModelAction((VideoViewModel) this.target);
        }
    }
}
