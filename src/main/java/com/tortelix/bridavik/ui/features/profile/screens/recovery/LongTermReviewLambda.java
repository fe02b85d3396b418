/*
 * Pairs a one-argument callback with an untyped payload so a selection can be fired later as a
 * no-argument function.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.ui.features.behavior.CurrentContextInputKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongTermReviewLambda implements Function0 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final Function1 action;

    public final Object payload;

    /**
     * Kind comes first in this constructor, before the callback and the payload.
     */
    public LongTermReviewLambda(int i, Function1 function1, Object obj) {
        this.kind = i;
        this.action = function1;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 route to the weekly-review choice handlers, and any other value goes to
        // CurrentContextInputKt, so the payload type must suit whichever target is picked.
        switch (this.kind) {
            case 0:
                return LongTermWeeklyReviewSectionsKt.invokeChoiceSelect(this.action, this.payload);
            case 1:
                return LongTermWeeklyReviewSectionsKt.invokeOutlinedChoiceSelect(this.action, this.payload);
            default:
                return CurrentContextInputKt.invokeOnSelect(this.action, this.payload);
        }
    }
}
