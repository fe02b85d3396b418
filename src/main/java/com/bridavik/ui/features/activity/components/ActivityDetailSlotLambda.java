/*
 * Wraps a Function3 content block so it can be handed on as column or row content: variant 0
 * routes to slotContent with a ColumnScope receiver, and every other variant to rowSlotContent
 * with a RowScope.
 */
package com.bridavik.ui.features.activity.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class ActivityDetailSlotLambda implements Function3 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Function3 content;

    public ActivityDetailSlotLambda(Function3 content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                return ActivityDetailComponentsKt.slotContent(this.content, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                // The first argument is cast to RowScope here, so a non-zero variant must be
                // invoked with a row receiver or a ClassCastException follows.
                return ActivityDetailComponentsKt.rowSlotContent(this.content, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
