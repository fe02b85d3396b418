/*
 * Calls one of two notification-permission content builders with the same four captured values:
 * the two callbacks, the rationale flag and the e.j value. These are followed by the receiver,
 * Composer and Integer that invoke gets.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;
import androidx.compose.runtime.Composer;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class NotificationPermissionInvoker implements Function3 {
    public final int variant;
    public final Function1 onGranted;
    public final Function0 onDenied;
    public final boolean showRationale;
    public final e.j launcher;

    public NotificationPermissionInvoker(Function1 function1, Function0 function0, boolean z, e.j screenButtonLambda, int i) {
        variant = i;
        onGranted = function1;
        onDenied = function0;
        showRationale = z;
        launcher = screenButtonLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // 0 expects a ColumnScope receiver for the card content, and any other variant expects a
        // u_2 for the animated content; passing the other receiver type fails the cast.
        switch (variant) {
            case 0:
                return NotificationPermissionScreenKt.NotificationCardContent(onGranted, onDenied, showRationale, launcher, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            default:
                return NotificationPermissionScreenKt.AnimatedNotificationContent(onGranted, onDenied, showRationale, launcher, (u_2) p1, (Composer) p2, (Integer) p3);
        }
    }
}
