/*
 * Holds the arguments of one of two composable calls so the call can be replayed with a fresh
 * Composer and change flags. Each constructor fixes the index. The first stores a Modifier and
 * targets the status card. The second stores an action and targets PlanSuccessScreenKt.rerender.
 */
package com.tortelix.bridavik.ui.features.appdata.report;

import com.tortelix.bridavik.ui.features.auth.screens.PlanSuccessScreenKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class WeeklyReportStatusCardFunction implements kotlin.jvm.functions.Function2 {
    public final int $$methodIdx;
    public final float $padding;
    /**
     * Shared slot for either the Modifier or the action, depending on which constructor ran.
     * Invoke casts it back according to the index, so the stored type and the index must stay in
     * step.
     */
    public final Object $content;
    public final int $$changed;
    public final int $$default;

    public WeeklyReportStatusCardFunction(float padding, Modifier modifier, int changed, int defaults) {
        this.$$methodIdx = 0;
        this.$padding = padding;
        this.$content = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    public WeeklyReportStatusCardFunction(kotlin.jvm.functions.Function0 action, float padding, int changed, int defaults) {
        this.$$methodIdx = 1;
        this.$content = action;
        this.$padding = padding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$$methodIdx) {
            case 0:
                return WeeklyReportDataStatusCardKt.renderStatusCard(this.$padding, (Modifier) this.$content, this.$$changed, this.$$default, (Composer) composer, (Integer) changed);
            default:
                return PlanSuccessScreenKt.rerender((kotlin.jvm.functions.Function0) this.$content, this.$padding, this.$$changed, this.$$default, (Composer) composer, (Integer) changed);
        }
    }
}
