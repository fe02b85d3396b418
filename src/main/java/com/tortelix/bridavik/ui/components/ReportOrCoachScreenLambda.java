package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreenKt;

import j2.s_2;

import x1.l_2;

/**
 * Two screens that share one argument shape. Tag 0 calls ReportDialogContentScoped, and any other
 * tag calls renderChatInputArea.
 */
public final class ReportOrCoachScreenLambda implements fe.e_2 {
    public final int switching_field;
    public final fe.a_2 onAction;
    public final fe.c_2 onValueChange;
    public final boolean enabled;
    public final String text;
    public final s_2 modifier;
    public final int changed;
    public final int defaultFlags;

    /**
     * Tag 0. The two constructors differ only in parameter order. Both store into named fields,
     * and invoke always passes those fields in one fixed order, so the order here does not change
     * the call.
     */
    public ReportOrCoachScreenLambda(fe.a_2 onAction, fe.c_2 onValueChange, boolean enabled, String text, s_2 modifier, int changed, int defaultFlags) {
        this.switching_field = 0;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Tag 1, which reaches the default branch.
     */
    public ReportOrCoachScreenLambda(String text, fe.c_2 onValueChange, fe.a_2 onAction, s_2 modifier, boolean enabled, int changed, int defaultFlags) {
        this.switching_field = 1;
        this.text = text;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.switching_field) {
            case 0:
                return ReportDialogKt.ReportDialogContentScoped(this.onAction, this.onValueChange, this.enabled, this.text, this.modifier, this.changed, this.defaultFlags, (l_2) composer, (Integer) changedFlags);
            default:
                return AiCoachScreenKt.renderChatInputArea(this.onAction, this.onValueChange, this.enabled, this.text, this.modifier, this.changed, this.defaultFlags, (l_2) composer, (Integer) changedFlags);
        }
    }
}
