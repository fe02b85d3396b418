/*
 * Wraps a two-argument Compose lambda that renders part of the activity goal status section. It
 * stores a value whose type depends on selector, together with a weight and an index, and passes
 * them to one of two HomeActivityGoalStatusSectionKt functions.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class HomeActivityGoalStatusInvoker implements Function2 {
    // 0: value is an ActivityGoalUiState; otherwise value is a String.
    public final int selector;
    /**
     * Held as Object because its type changes with selector. A value that does not match the
     * selector fails with ClassCastException in invoke.
     */
    public final Object value;
    public final float weight;
    public final int index;

    public HomeActivityGoalStatusInvoker(Object obj, float f, int i, int i2) {
        this.selector = i2;
        this.value = obj;
        this.weight = f;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return HomeActivityGoalStatusSectionKt.activityGoalStatusContent((ActivityGoalUiState) this.value, this.weight, this.index, (Composer) composer, ((Integer) changed).intValue());
            default:
                return HomeActivityGoalStatusSectionKt.goalStatusLabelContent((String) this.value, this.weight, this.index, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}
