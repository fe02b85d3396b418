/*
 * Captures the full argument list of the mention picker so it can be run again as a Function2
 * taking a Composer and an Integer. Both branches forward the same seven captured values plus the
 * Composer and the unboxed Integer. classId only decides whether relaunchMentionPickerWithDefaults
 * or relaunchMentionPicker receives them.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2MentionPickerState;

import modifier.Modifier2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class MentionPickerSlot implements Function2 {
    public final int classId;
    public final Im2MentionPickerState state;
    public final Function1 callback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Modifier2 modifier;
    /**
     * value and extra are plain ints copied once at construction, so later changes to the caller's
     * variables are not seen.
     */
    public final int value;
    public final int extra;

    public MentionPickerSlot(Im2MentionPickerState state, Function1 callback, Function0 firstAction, Function0 secondAction, Modifier2 modifier, int value, int extra, int classId) {
        this.classId = classId;
        this.state = state;
        this.callback = callback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.value = value;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Any classId other than 0 reaches relaunchMentionPicker.
        switch (this.classId) {
            case 0:
                return Im2MentionPickerKt.relaunchMentionPickerWithDefaults(this.state, this.callback, this.firstAction, this.secondAction, this.modifier, this.value, this.extra, composer, intValue);
            default:
                return Im2MentionPickerKt.relaunchMentionPicker(this.state, this.callback, this.firstAction, this.secondAction, this.modifier, this.value, this.extra, composer, intValue);
        }
    }
}
