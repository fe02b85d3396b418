/*
 * Packages six values as a no-argument callback that starts a widget pin attempt: a pin support
 * status, a coroutine scope, two MutableState holders, a Context and a SnackbarHostState. On
 * invoke, kind 0 forwards them to attemptWidgetPin and any other value to
 * attemptStreakPin$lambda$10. Both targets take the six values in the same order, and all fields
 * are fixed at construction, so one instance always repeats the same attempt.
 */
package com.tortelix.bridavik.ui.features.profile.screens.widgets;

import android.content.Context;

import com.tortelix.bridavik.widget.data.WidgetPinHelper;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.MutableState;

public final class WidgetManagementLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WidgetPinHelper.SupportStatus status;
    public final CoroutineScope scope;
    public final MutableState primaryState;
    public final Context context;
    public final SnackbarHostState hostState;
    public final MutableState secondaryState;

    public WidgetManagementLambda(WidgetPinHelper.SupportStatus status, CoroutineScope scope, MutableState primaryState, Context context, SnackbarHostState hostState, MutableState secondaryState, int kind) {
        this.kind = kind;
        this.status = status;
        this.scope = scope;
        this.primaryState = primaryState;
        this.context = context;
        this.hostState = hostState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        // The fields are copied to locals before the switch, and both branches then pass an
        // identical argument list. Adding a third target only needs a new case with the same six
        // arguments.
        int kind = this.kind;
        SnackbarHostState hostState = this.hostState;
        MutableState secondaryState = this.secondaryState;
        WidgetPinHelper.SupportStatus status = this.status;
        CoroutineScope scope = this.scope;
        MutableState primaryState = this.primaryState;
        Context context = this.context;
        switch (kind) {
            case 0:
                return WidgetManagementScreenKt.attemptWidgetPin(status, scope, primaryState, context, hostState, secondaryState);
            default:
                return WidgetManagementScreenKt.attemptStreakPin$lambda$10(status, scope, primaryState, context, hostState, secondaryState);
        }
    }
}
