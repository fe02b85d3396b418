/*
 * Forwards a three-argument call to a goal list, a symptoms animated content or a report-chart
 * expand toggle. Each one gets the captured list and MutableState first.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportChartsKt;

import kotlin.jvm.functions.Function3;

import java.util.List;

import app.ui.transition.u_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class GoalsSymptomsChartsInvoker implements Function3 {
    public final int variant;
    public final List items;
    public final MutableState callback;

    public GoalsSymptomsChartsInvoker(List list, MutableState mutableState, int i) {
        variant = i;
        items = list;
        callback = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Variants 0 and 1 read p1 as u_2, and every other value reaches the default, which reads
        // it as RowScope; the Composer and Integer pass through as received.
        switch (variant) {
            case 0:
                return MotivationGoalsScreenKt.renderGoalList(items, callback, (u_2) p1, (Composer) p2, (Integer) p3);
            case 1:
                return SymptomsSelectionScreenKt.SymptomsAnimatedContent(items, callback, (u_2) p1, (Composer) p2, (Integer) p3);
            default:
                return CheckinReportChartsKt.invokeExpandToggleButton(items, callback, (RowScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
