/*
 * Bundles a VideoPlayerViewModel and an Activity into a one-argument function over a
 * DisposableEffectScope, which runs playerEffect for variant 0 and trainingPlayerEffect for any
 * other variant, returning whatever that call returns.
 */
package com.bridavik.ui.features.activity.components;

import android.app.Activity;

import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningPlayerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;

public final class VideoPlayerActivityLambda implements Function1 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final VideoPlayerViewModel viewModel;
    public final Activity activity;

    public VideoPlayerActivityLambda(VideoPlayerViewModel viewModel, Activity activity, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                // The scope is the only argument supplied at call time; the view model and
                // activity come from construction.
                return VideoActivityPlayerScreenKt.playerEffect(this.viewModel, this.activity, (DisposableEffectScope) p1);
            default:
                return EmotionalTrainningPlayerScreenKt.trainingPlayerEffect(this.viewModel, this.activity, (DisposableEffectScope) p1);
        }
    }
}
