/*
 * Wraps a Function1 and a CustomCountdownItem as a no-argument callback. On invoke it hands both
 * to one of two handlers chosen by kind: 0 calls selectCustomCountdown from the widget management
 * screen, and any other value calls the countdown picker screen's lambda.
 */
package com.tortelix.bridavik.ui.features.profile.screens.widgets;

import com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivityKt;
import com.tortelix.bridavik.widget.data.CustomCountdownItem;

public final class CustomCountdownLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final CustomCountdownItem item;

    public CustomCountdownLambda(kotlin.jvm.functions.Function1 callback, CustomCountdownItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches receive the same callback and item, so only the handler differs between
        // kinds.
        switch (kind) {
            case 0:
                return WidgetManagementScreenKt.selectCustomCountdown(callback, item);
            default:
                return CustomCountdownConfigActivityKt.CustomCountdownPickerScreen$lambda$7$lambda$5$lambda$4(callback, item);
        }
    }
}
