/*
 * Defers a skip or already-rated tap handler that receives the two stored callbacks.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class PermissionSupportInvoker implements Function0 {
    public final int variant;
    public final Function1 argument;
    public final Function0 action;

    /**
     * The Function1 comes before the variant and the Function0 after it, yet invoke passes action
     * first and argument second. Both handlers therefore take the Function0 before the Function1.
     */
    public PermissionSupportInvoker(Function1 function1, int i, Function0 function0) {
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
