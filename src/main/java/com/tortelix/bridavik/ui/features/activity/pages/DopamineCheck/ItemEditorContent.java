package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;

import x1.x0_2;

/**
 * Passes the three mutable states in stored order to one of two editors. Kind 0 selects the
 * check-in item fields, and any other kind selects the feedback contact fields.
 */
public final class ItemEditorContent implements fe.e_2 {
    // Selects which composable body invoke() delegates to
    public final int kind;
    public final x0_2 first;
    public final x0_2 second;
    public final x0_2 third;

    public ItemEditorContent(x0_2 mutableState, x0_2 mutableState2, x0_2 mutableState3, int i) {
        this.kind = i;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        x1.l_2 composer = (x1.l_2) obj;
        // Unboxed before the switch, so a null second argument throws NullPointerException
        // whatever kind is set.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return DopamineCheckinScreenKt.itemEditorFields(this.first, this.second, this.third, composer, intValue);
            default:
                return FeedbackContactEditorKt.contactEditorFields(this.first, this.second, this.third, composer, intValue);
        }
    }
}
