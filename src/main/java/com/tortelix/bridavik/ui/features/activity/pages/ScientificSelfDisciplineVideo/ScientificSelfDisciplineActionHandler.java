/*
 * A one-argument callback holding a single captured object. invoke() uses kind to choose among
 * three targets: two write an Integer or a Boolean into a MutableState, and the third navigates to
 * the player with an Integer. The target's result is returned unchanged.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ScientificSelfDisciplineActionHandler implements Function1 {

    /**
     * A MutableState for kinds 0 and 1, and an ActivityNavigationManager for anything else. A
     * mismatch fails with ClassCastException at the cast in invoke().
     */
    public final Object argument;

    // Selects which body invoke() runs.
    public final int kind;

    public ScientificSelfDisciplineActionHandler(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The incoming value must be an Integer for kind 0 and the default branch, and a Boolean
        // for kind 1. A null passes these casts and is handed on as null.
        switch (this.kind) {
            case 0:
                return ScientificSelfDisciplineVideoCompleteScreenKt$ScientificSelfDisciplineVideoCompleteScreen$1$1.setHealthValueForUi((Integer) obj, (MutableState) this.argument);
            case 1:
                return ScientificSelfDisciplineVideoCompleteScreenKt$ScientificSelfDisciplineVideoCompleteScreen$1$1.setRewardGrantedForUi((MutableState) this.argument, (Boolean) obj);
            default:
                return ScientificSelfDisciplineVideoScreenKt.navigateToPlayer((ActivityNavigationManager) this.argument, (Integer) obj);
        }
    }
}
