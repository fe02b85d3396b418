/*
 * Wraps one captured value as a three-argument function taking a receiver, a Composer and change
 * flags. Invoke casts the value and the receiver per case, then calls a check-in screen helper or
 * the relapse review's answer list item.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import androidx.compose.foundation.layout.RowScope;

import java.time.LocalDate;
import java.util.List;

import androidx.compose.runtime.MutableState;

public final class TripleArgScreenLambda implements kotlin.jvm.functions.Function3 {
    public final int selector;
    public final Object value;

    public TripleArgScreenLambda(Object value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changedFlags) {
        // Unlike the two-argument classes here, this passes the flags to the target as a boxed
        // Integer rather than unboxing them.
        switch (this.selector) {
            case 0:
                // Cases 0 and 2 take a RowScope receiver. Case 1 and the default take an
                // androidx.compose.foundation.lazy.a_2 receiver.
                return DopamineCheckinScreenKt.kindLabelButton((MutableState) this.value, (RowScope) receiver, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            case 1:
                return DopamineCheckinScreenKt.kindHeaderItem((String) this.value, (androidx.compose.foundation.lazy.a_2) receiver, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            case 2:
                return DopamineCheckinScreenKt.deleteDayLabel((LocalDate) this.value, (RowScope) receiver, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            default:
                return RelapseCheckinReviewKt.reviewAnswersItem((List) this.value, (androidx.compose.foundation.lazy.a_2) receiver, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
        }
    }
}
