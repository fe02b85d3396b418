/*
 * Holds an Activity and a MutableState so a no-argument callback can close either the video player
 * (variant 0) or the training player, passing both held values to the chosen close function and
 * returning its result.
 */
package com.bridavik.ui.features.activity.components;

import android.app.Activity;

import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningPlayerScreenKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ActivityLaunchLambda implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Activity activity;
    public final MutableState state;

    public ActivityLaunchLambda(Activity activity, MutableState state, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return VideoActivityPlayerScreenKt.closePlayer(this.activity, this.state);
            default:
                // Every variant other than 0 ends here.
                return EmotionalTrainningPlayerScreenKt.closeTrainingPlayer(this.activity, this.state);
        }
    }
}
