/*
 * Holds three actions that capture nothing, two from the about-app screen and one from the
 * feedback screen, as one Function0 keyed only by variant.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import kotlin.jvm.functions.Function0;

public final class ScreenActionLambda implements Function0 {
    public final int variant;

    public ScreenActionLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 and 1 go to the about-app handlers; any other value runs onFeedbackAction.
        switch (this.variant) {
            case 0:
                return AboutAppScreenKt.onAboutAppAction();
            case 1:
                return AboutAppScreenKt.onAboutAppDismiss();
            default:
                return FeedbackScreenKt.onFeedbackAction();
        }
    }
}
