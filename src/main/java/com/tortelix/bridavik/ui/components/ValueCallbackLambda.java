/*
 * Single-argument callback that routes its value to one of three handlers chosen by kind, each
 * also given the stored flags and target. Kind 0 passes a String to the report text handler and
 * kind 1 passes a Boolean to the symptom toggle, both with a MutableState target. The View
 * constructor sets kind 2, whose default branch treats the value as a DisposableEffectScope.
 */
package com.tortelix.bridavik.ui.components;

import android.view.View;

import com.tortelix.bridavik.ui.features.auth.screens.SymptomsSelectionScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreenKt;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class ValueCallbackLambda
implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final int flags;
    public final Object target;

    /**
     * Used for kinds 0 and 1, whose branches cast target to MutableState; a kind of 2 from here
     * would reach the default branch, which casts target to View instead.
     */
    public ValueCallbackLambda(int flags, MutableState state, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.target = state;
    }

    public ValueCallbackLambda(View view, int flags) {
        this.kind = 2;
        this.target = view;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default: {
                return DiaryEditScreenKt.diaryViewEffect((View)this.target, this.flags, (DisposableEffectScope)value);
            }
            case 1: {
                return SymptomsSelectionScreenKt.onSymptomToggled(this.flags, (MutableState)this.target, (Boolean)value);
            }
            case 0: 
        }
        return ReportDialogKt.onReportTextChanged(this.flags, (MutableState)this.target, (String)value);
    }
}
