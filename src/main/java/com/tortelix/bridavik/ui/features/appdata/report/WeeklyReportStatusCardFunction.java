package com.tortelix.bridavik.ui.features.appdata.report;

import com.tortelix.bridavik.ui.features.auth.screens.PlanSuccessScreenKt;

import j2.s_2;

import x1.l_2;

/**
 * $content holds whatever the constructor stored. The cast in invoke depends on $$methodIdx
 * matching that constructor.
 */
public final class WeeklyReportStatusCardFunction implements fe.e_2 {
    public final int $$methodIdx;
    public final float $padding;
    public final Object $content;
    public final int $$changed;
    public final int $$default;

    /**
     * Sets index 0, so $content holds a modifier.
     */
    public WeeklyReportStatusCardFunction(float padding, s_2 modifier, int changed, int defaults) {
        this.$$methodIdx = 0;
        this.$padding = padding;
        this.$content = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Sets index 1, so $content holds an action. The parameter order here differs from the other
     * constructor.
     */
    public WeeklyReportStatusCardFunction(fe.a_2 action, float padding, int changed, int defaults) {
        this.$$methodIdx = 1;
        this.$content = action;
        this.$padding = padding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Changing either constructor's index without changing this switch makes the cast on
        // $content throw.
        switch (this.$$methodIdx) {
            case 0:
                return WeeklyReportDataStatusCardKt.renderStatusCard(this.$padding, (s_2) this.$content, this.$$changed, this.$$default, (l_2) composer, (Integer) changed);
            default:
                return PlanSuccessScreenKt.rerender((fe.a_2) this.$content, this.$padding, this.$$changed, this.$$default, (l_2) composer, (Integer) changed);
        }
    }
}
