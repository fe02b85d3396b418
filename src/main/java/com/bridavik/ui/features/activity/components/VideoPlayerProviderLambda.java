/*
 * Holds a VideoPlayerViewModel so a no-argument callback can trigger one of two calls on it:
 * variant 0 calls primaryPlayerAction, every other variant secondaryPlayerAction, and the result
 * is returned unchanged.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;

import kotlin.jvm.functions.Function0;

public final class VideoPlayerProviderLambda implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final VideoPlayerViewModel viewModel;

    public VideoPlayerProviderLambda(VideoPlayerViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return VideoActivityPlayerScreenKt.primaryPlayerAction(this.viewModel);
            default:
                return VideoActivityPlayerScreenKt.secondaryPlayerAction(this.viewModel);
        }
    }
}
