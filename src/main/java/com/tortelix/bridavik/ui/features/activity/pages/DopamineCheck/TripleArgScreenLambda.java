package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import app.dispatch2.w1_2;

import java.time.LocalDate;
import java.util.List;

import x1.x0_2;

/**
 * The receiver type depends on the selector: w1_2 for selectors 0 and 2, and the lazy-list scope
 * for 1 and the default.
 */
public final class TripleArgScreenLambda implements fe.f_2 {
    public final int selector;
    public final Object value;

    public TripleArgScreenLambda(Object value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.kindLabelButton((x0_2) this.value, (w1_2) receiver, (x1.l_2) composer, (Integer) changedFlags);
            case 1:
                return DopamineCheckinScreenKt.kindHeaderItem((String) this.value, (androidx.compose.foundation.lazy.a_2) receiver, (x1.l_2) composer, (Integer) changedFlags);
            case 2:
                return DopamineCheckinScreenKt.deleteDayLabel((LocalDate) this.value, (w1_2) receiver, (x1.l_2) composer, (Integer) changedFlags);
            default:
                return RelapseCheckinReviewKt.reviewAnswersItem((List) this.value, (androidx.compose.foundation.lazy.a_2) receiver, (x1.l_2) composer, (Integer) changedFlags);
        }
    }
}
