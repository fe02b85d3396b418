/*
 * Wraps a CustomCountdownConfigActivity as a two-argument Kotlin function. The call forwards to
 * one of the activity's static content builders, chosen by the id given at construction.
 */
package com.tortelix.bridavik.widget.custom;

import kotlin.jvm.functions.Function2;

import x1.l_2;

public final class CountdownConfigCallback implements Function2 {
    public final int classId;
    public final CustomCountdownConfigActivity activity;

    public CountdownConfigCallback(CustomCountdownConfigActivity customCountdownConfigActivity, int i) {
        this.classId = i;
        this.activity = customCountdownConfigActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 builds the config screen content, and every other id builds the scaffold content.
        // The second argument is unboxed from Integer.
        switch (this.classId) {
            case 0:
                return CustomCountdownConfigActivity.configScreenContent(this.activity, (l_2) obj, ((Integer) obj2).intValue());
            default:
                return CustomCountdownConfigActivity.scaffoldContent(this.activity, (l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
