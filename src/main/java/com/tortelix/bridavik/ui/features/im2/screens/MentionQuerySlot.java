/*
 * Renders one text label inside a button scope, as a Function3 taking a ButtonScope, a Composer
 * and an Integer. The captured text goes to muteOptionText for classId 0 and to mentionRowLabel
 * for any other value. The casts run before the branch, so both paths need a ButtonScope.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import app.dispatch2.ButtonScope;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class MentionQuerySlot implements Function3 {
    public final int classId;
    public final String text;

    public MentionQuerySlot(String text, int classId) {
        this.classId = classId;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        ButtonScope scope = (ButtonScope) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Integer) p3).intValue();
        switch (this.classId) {
            case 0:
                return Im2GroupMembersScreenKt.muteOptionText(this.text, scope, composer, intValue);
            default:
                return Im2MentionPickerKt.mentionRowLabel(this.text, scope, composer, intValue);
        }
    }
}
