package com.bridavik.ui.features.activity.components;

import app.dispatch2.a0_2;
import app.dispatch2.w1_2;

import fe.f_2;

import x1.l_2;

/**
 * Wraps one content value so it can be called with three invoke arguments.
 */
public final class ActivityDetailSlotLambda implements f_2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final f_2 content;

    public ActivityDetailSlotLambda(f_2 content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Variant 0 casts p1 to a0_2. Any other value casts it to w1_2 and calls rowSlotContent.
        switch (this.variant) {
            case 0:
                return ActivityDetailComponentsKt.slotContent(this.content, (a0_2) p1, (l_2) p2, ((Integer) p3).intValue());
            default:
                return ActivityDetailComponentsKt.rowSlotContent(this.content, (w1_2) p1, (l_2) p2, ((Integer) p3).intValue());
        }
    }
}
