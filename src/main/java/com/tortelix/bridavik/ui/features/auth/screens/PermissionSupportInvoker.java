package com.tortelix.bridavik.ui.features.auth.screens;

import fe.a_2;
import fe.c_2;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class PermissionSupportInvoker implements a_2 {
    public final int variant;
    public final c_2 argument;
    public final a_2 action;

    /**
     * Constructor order is (c_2, variant, a_2), yet both targets take the a_2 first. Any nonzero
     * variant goes to the support screen.
     */
    public PermissionSupportInvoker(c_2 function1, int i, a_2 function0) {
        variant = i;
        argument = function1;
        action = function0;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return NotificationPermissionScreenKt.onSkipTapped(action, argument);
            default:
                return SupportUsScreenKt.alreadyRatedTapped(action, argument);
        }
    }
}
