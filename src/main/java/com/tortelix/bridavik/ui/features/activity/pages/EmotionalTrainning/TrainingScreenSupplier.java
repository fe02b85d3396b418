/*
 * Runs the stored callback through one of two screens' invokeCallback wrappers and returns that
 * wrapper's result. source 0 picks the emotional-training screen, and any other value picks the
 * video session list screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

public final class TrainingScreenSupplier implements kotlin.jvm.functions.Function0 {
    public final int source;
    public final kotlin.jvm.functions.Function0 target;

    public TrainingScreenSupplier(int i2, kotlin.jvm.functions.Function0 function0) {
        this.source = i2;
        this.target = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // source picks which screen's callback wrapper runs
        switch (this.source) {
            case 0:
                return EmotionalTrainningScreenKt.invokeCallback(this.target);
            default:
                return VideoSessionListScreenKt.invokeCallback(this.target);
        }
    }
}
