/*
 * Captures the arguments of MemberCenterScreenKt.infoRowRestart (a title, subtitle, color, changed
 * mask and defaults mask) so that Compose can call it again with a fresh Composer and flag. There
 * is no variant: invoke always calls this one function.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class MemberCenterDialogLambda implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * Packed color value held as a long and forwarded untouched.
     */
    public final long color;
    public final int changed;
    public final int defaults;

    /**
     * The constructor takes title, color, subtitle in that order, but invoke passes title,
     * subtitle, color, so call sites must follow the constructor's order.
     */
    public MemberCenterDialogLambda(String title, long color, String subtitle, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = ((Integer) rawChanged).intValue();
        return MemberCenterScreenKt.infoRowRestart(this.title, this.subtitle, this.color, this.changed, this.defaults, composer, changed);
    }
}
