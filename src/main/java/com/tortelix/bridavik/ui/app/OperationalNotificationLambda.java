/*
 * Holds one OperationalNotification and, as a Kotlin two-argument function, renders it through
 * MainAppKt with the Composer and int given at call time. Variant 0 selects rendertitle, and any
 * other value the caller supplies selects rendercontent.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.network.api.OperationalNotification;

public final class OperationalNotificationLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final OperationalNotification notification;

    public OperationalNotificationLambda(OperationalNotification notification, int variant) {
        this.variant = variant;
        this.notification = notification;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        int intValue = (Integer) changedValue;
        switch (variant) {
            case 0:
                return MainAppKt.rendertitle(notification, composer, intValue);
            default:
                return MainAppKt.rendercontent(notification, composer, intValue);
        }
    }
}
