/*
 * Supplies a composable body taking a Composer and an int. It forwards three MutableState holders
 * to the check-in item editor fields when kind is 0, or to the feedback contact editor fields for
 * any other kind. The holders are always passed in the order first, second, third, so callers must
 * build it with the states in the order the chosen function expects.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;

import androidx.compose.runtime.MutableState;

public final class ItemEditorContent implements kotlin.jvm.functions.Function2 {
    // Selects which composable body invoke() delegates to
    public final int kind;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    public ItemEditorContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return DopamineCheckinScreenKt.itemEditorFields(this.first, this.second, this.third, composer, intValue);
            default:
                return FeedbackContactEditorKt.contactEditorFields(this.first, this.second, this.third, composer, intValue);
        }
    }
}
