package com.tortelix.bridavik.ui.features.auth.screens;

import app.dispatch2.a0_2;

import fe.a_2;
import fe.c_2;
import fe.f_2;

import app.ui.transition.u_2;
import x1.l_2;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class NotificationPermissionInvoker implements f_2 {
    public final int variant;
    public final c_2 onGranted;
    public final a_2 onDenied;
    public final boolean showRationale;
    public final e.j launcher;

    /**
     * The variant is the last argument, and the four captured values go unchanged to either
     * target.
     */
    public NotificationPermissionInvoker(c_2 function1, a_2 function0, boolean z, e.j screenButtonLambda, int i) {
        variant = i;
        onGranted = function1;
        onDenied = function0;
        showRationale = z;
        launcher = screenButtonLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Variant 0 expects p1 as an a0_2 and any other value expects a u_2. Passing the wrong one
        // throws ClassCastException.
        switch (variant) {
            case 0:
                return NotificationPermissionScreenKt.NotificationCardContent(onGranted, onDenied, showRationale, launcher, (a0_2) p1, (l_2) p2, (Integer) p3);
            default:
                return NotificationPermissionScreenKt.AnimatedNotificationContent(onGranted, onDenied, showRationale, launcher, (u_2) p1, (l_2) p2, (Integer) p3);
        }
    }
}
