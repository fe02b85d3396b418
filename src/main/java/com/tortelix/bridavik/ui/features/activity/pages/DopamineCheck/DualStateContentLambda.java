/*
 * Carries two MutableState objects as a two-argument content function. Invoke passes both, in
 * stored order, together with the Composer and the unboxed change flags, to the check-in screen's
 * newItemButton for selector 0 or to the feedback screenshot preview otherwise.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class DualStateContentLambda implements Function2 {
    public final int selector;
    public final MutableState first;
    public final MutableState second;

    /**
     * Swapping first and second here swaps them in the target call, because invoke never reorders
     * them.
     */
    public DualStateContentLambda(int selector, MutableState first, MutableState second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.newItemButton(this.first, this.second, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return FeedbackScreenshotKt.screenshotPreviewContent(this.first, this.second, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
