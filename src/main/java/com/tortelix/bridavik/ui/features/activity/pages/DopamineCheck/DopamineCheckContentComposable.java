/*
 * Wraps one of two six-argument content calls as a two-argument function of a Compose Composer and
 * an Integer, so the captured title, subtitle, enabled flag, click callback, width and height are
 * stored now and forwarded later. Both constructors fill the same fields, and which one is called,
 * told apart only by parameter order, sets caseIndex and so the target.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.im2.screens.GroupInfoComponentsKt;

import kotlin.jvm.functions.Function2;

public final class DopamineCheckContentComposable implements Function2 {
    /**
     * Never passed in: the constructor taking enabled first sets 0, the one taking title first
     * sets 1.
     */
    public final int caseIndex;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int width;
    public final int height;

    public DopamineCheckContentComposable(boolean enabled, String title, String subtitle, kotlin.jvm.functions.Function0 onClick, int width, int height) {
        this.caseIndex = 0;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    public DopamineCheckContentComposable(String title, String subtitle, boolean enabled, kotlin.jvm.functions.Function0 onClick, int width, int height) {
        this.caseIndex = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0:
                return RelapseCheckinReviewKt.j(this.title, this.subtitle, this.enabled, this.onClick, this.width, this.height, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Any caseIndex other than 0 ends here, which with the two constructors means 1.
            default:
                return GroupInfoComponentsKt.b(this.title, this.subtitle, this.enabled, this.onClick, this.width, this.height, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
}
