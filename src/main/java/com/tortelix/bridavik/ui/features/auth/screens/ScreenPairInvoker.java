/*
 * Calls one of three screen-level functions, for the notification-permission, support-us or detox
 * screen. It passes the two captured callbacks and two ints, plus the Composer and Integer that
 * invoke receives.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.features.activity.pages.DetoxScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class ScreenPairInvoker implements Function2 {
    public final int variant;
    public final Function0 action;
    public final Function1 callback;
    public final int firstIndex;
    public final int secondIndex;

    /**
     * The variant is the last constructor argument, after the two ints kept as firstIndex and
     * secondIndex. For example, new ScreenPairInvoker(a, b, 3, 7, 1) stores 3 and 7 and selects
     * supportUsScreenRestart.
     */
    public ScreenPairInvoker(Function0 function0, Function1 function1, int i, int i2, int i3) {
        variant = i3;
        action = function0;
        callback = function1;
        firstIndex = i;
        secondIndex = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                return NotificationPermissionScreenKt.updateNotificationPermissionScreen(action, callback, firstIndex, secondIndex, (Composer) p1, (Integer) p2);
            case 1:
                return SupportUsScreenKt.supportUsScreenRestart(action, callback, firstIndex, secondIndex, (Composer) p1, (Integer) p2);
            default:
                return DetoxScreenKt.invokeDetoxScreen(action, callback, firstIndex, secondIndex, (Composer) p1, (Integer) p2);
        }
    }
}
