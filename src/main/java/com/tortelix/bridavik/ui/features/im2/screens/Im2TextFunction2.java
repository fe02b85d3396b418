/*
 * Captures a text, a callback and the changed flags for a two-argument function. When invoked, it
 * calls the announcement text-slot restart for kind 0, or the mention picker text-slot restart for
 * any other kind. The captured changed value and the Integer supplied at call time are both passed
 * on, alongside the composer. The constructor takes the kind last.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

public final class Im2TextFunction2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final kotlin.jvm.functions.Function0 callback;
    public final int changed;

    public Im2TextFunction2(String str, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.callback = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int iIntValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return Im2AnnouncementScreenKt.restartAnnouncementTextSlot(this.text, this.callback, this.changed, composer, iIntValue);
            default:
                return Im2MentionPickerKt.restartMentionPickerTextSlot(this.text, this.callback, this.changed, composer, iIntValue);
        }
    }
}
