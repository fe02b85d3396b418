package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;

import fe.e_2;

import x1.x0_2;

/**
 * Forwards two state holders in the same order. Selector 0 renders the new-item button, and any
 * other value renders the screenshot preview.
 */
public final class DualStateContentLambda implements e_2 {
    public final int selector;
    public final x0_2 first;
    public final x0_2 second;

    public DualStateContentLambda(int selector, x0_2 first, x0_2 second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.newItemButton(this.first, this.second, (x1.l_2) composer, ((Integer) changedFlags).intValue());
            default:
                return FeedbackScreenshotKt.screenshotPreviewContent(this.first, this.second, (x1.l_2) composer, ((Integer) changedFlags).intValue());
        }
    }
}
