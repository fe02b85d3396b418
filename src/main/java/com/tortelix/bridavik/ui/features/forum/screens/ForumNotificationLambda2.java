/*
 * Renders either the title or the message of one captured OperationalNotification as a
 * two-argument composable lambda.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import com.tortelix.bridavik.network.api.OperationalNotification;

public final class ForumNotificationLambda2 implements Function2 {

    public final int label;
    public final OperationalNotification notification;

    public ForumNotificationLambda2(OperationalNotification notification, int label) {
        this.label = label;
        this.notification = notification;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int i = label;
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // Label 0 renders the title and any other value renders the message. Two instances built
        // from one notification with labels 0 and 1 therefore show that notification's title and
        // message respectively.
        switch (i) {
            case 0: return ForumNotificationScreenKt.renderNotificationTitle(notification, composer, changed);
            default: return ForumNotificationScreenKt.renderNotificationMessage(notification, composer, changed);
        }
    }
}
