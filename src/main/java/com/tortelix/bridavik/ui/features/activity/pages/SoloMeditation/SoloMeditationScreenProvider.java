/*
 * A no-argument callback with one captured object. Kind 0 runs the completion click and kind 1
 * navigates back, both with an ActivityNavigationManager. Any other kind runs the card action with
 * a captured Function0.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function0;

public final class SoloMeditationScreenProvider implements Function0 {

    /**
     * An ActivityNavigationManager for kinds 0 and 1, and a Function0 otherwise. A mismatch fails
     * with ClassCastException in invoke().
     */
    public final Object argument;

    // Selects which body invoke() runs.
    public final int kind;

    public SoloMeditationScreenProvider(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SoloMeditationCompleteScreenKt.handleCompletionClick((ActivityNavigationManager) this.argument);
            case 1:
                return SoloMeditationScreenKt.navigateBack((ActivityNavigationManager) this.argument);
            default:
                return SoloMeditationScreenKt.runCardAction((Function0) this.argument);
        }
    }
}
