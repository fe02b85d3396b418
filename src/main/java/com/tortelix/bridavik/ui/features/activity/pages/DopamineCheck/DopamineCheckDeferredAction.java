package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;

import x1.x0_2;

/**
 * caseIndex is the last constructor argument. The handler and all three x0_2 values are passed to
 * the target unchanged and in order.
 */
public final class DopamineCheckDeferredAction implements fe.a_2 {
    public final int caseIndex;
    public final fe.f_2 handler;
    public final x0_2 first;
    public final x0_2 second;
    public final x0_2 third;

    public DopamineCheckDeferredAction(fe.f_2 handler, x0_2 first, x0_2 second, x0_2 third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return DopamineCheckinScreenKt.a(this.handler, this.first, this.second, this.third);
            // Every index other than 0 routes to the proactive plan editor.
            default:
                return ProactivePlanEditorKt.G(this.handler, this.first, this.second, this.third);
        }
    }
}
