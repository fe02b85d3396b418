package com.tortelix.bridavik.ui.features.profile.screens.widgets;

import android.content.Context;

import com.tortelix.bridavik.widget.data.WidgetPinHelper;

import qe.c0_2;

import app.coroutines.e9_2;

import x1.x0_2;

/**
 * Zero-argument action shared by two pin actions. Both branches receive the same six captured
 * values, so one instance fits either action and only kind decides which runs.
 */
public final class WidgetManagementLambda implements fe.a_2 {
    public final int kind;
    public final WidgetPinHelper.SupportStatus status;
    public final c0_2 scope;
    public final x0_2 primaryState;
    public final Context context;
    public final e9_2 hostState;
    public final x0_2 secondaryState;

    public WidgetManagementLambda(WidgetPinHelper.SupportStatus status, c0_2 scope, x0_2 primaryState, Context context, e9_2 hostState, x0_2 secondaryState, int kind) {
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
        int kind = this.kind;
        e9_2 hostState = this.hostState;
        x0_2 secondaryState = this.secondaryState;
        WidgetPinHelper.SupportStatus status = this.status;
        c0_2 scope = this.scope;
        x0_2 primaryState = this.primaryState;
        Context context = this.context;
        // Kind 0 runs attemptWidgetPin; any other value runs the streak pin handler.
        switch (kind) {
            case 0:
                return WidgetManagementScreenKt.attemptWidgetPin(status, scope, primaryState, context, hostState, secondaryState);
            default:
                return WidgetManagementScreenKt.attemptStreakPin$lambda$10(status, scope, primaryState, context, hostState, secondaryState);
        }
    }
}
