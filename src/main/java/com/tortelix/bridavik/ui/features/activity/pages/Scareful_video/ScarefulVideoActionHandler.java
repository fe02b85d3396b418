/*
 * Wraps one captured object as a Kotlin one-argument callback. invoke() casts the captured object
 * and the incoming value according to kind, forwards them to a single screen-level function, and
 * returns that function's result.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Scareful_video;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ScarefulVideoActionHandler implements Function1 {

    /**
     * Its runtime type must match kind: a MutableState for kind 0 and an ActivityNavigationManager
     * for any other kind. A mismatch throws ClassCastException at the cast in invoke().
     */
    public final Object argument;

    // Selects which body invoke() runs.
    public final int kind;

    public ScarefulVideoActionHandler(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ScarefulVideoCompleteScreenKt$ScarefulVideoCompleteScreen$1$1.updateHealthValue((Integer) obj, (MutableState) this.argument);
            default:
                return ScarefulVideoScreenKt.scarefulVideoNavigateToPlayer((ActivityNavigationManager) this.argument, (Integer) obj);
        }
    }
}
