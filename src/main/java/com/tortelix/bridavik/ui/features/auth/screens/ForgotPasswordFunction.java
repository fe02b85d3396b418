/*
 * Renders one of four field or label composables from the same two captured MutableState values.
 * The kind, fixed at construction, selects the target. invoke receives the scope receiver, the
 * Composer and the change-flags integer that Compose passes to a three-argument composable lambda,
 * and forwards all of them together with both states.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;

import androidx.compose.runtime.Composer;

/**
 * 持有两个状态的三参数可组合 lambda，按 kind 选择要渲染的内容。
 */
public final class ForgotPasswordFunction implements kotlin.jvm.functions.Function3 {
    public final androidx.compose.runtime.MutableState primaryState;
    public final androidx.compose.runtime.MutableState secondaryState;
    /**
     * 0 selects the email field, 1 the new password field, 2 the password field, and any other
     * value the feedback save button label.
     */
    public final int kind;

    public ForgotPasswordFunction(int kind, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // The changed argument arrives boxed as an Integer and is unboxed here; a null
                // value would throw NullPointerException.
                return ForgotPasswordScreenKt.renderEmailField(this.primaryState, this.secondaryState, (t0.u_2) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ForgotPasswordScreenKt.renderNewPasswordField(this.primaryState, this.secondaryState, (t0.u_2) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ForgotPasswordScreenKt.renderPasswordField(this.primaryState, this.secondaryState, (t0.u_2) receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Unlike the other branches, this one casts the receiver to RowScope instead of
                // t0.u_2, so this kind must be invoked from a row content slot.
                return FeedbackContactEditorKt.saveButtonLabel(this.primaryState, this.secondaryState, (RowScope) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
