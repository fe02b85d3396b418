/*
 * Feeds two composables with the same boolean, boolean, int signature through one Function2.
 * classId 0 forwards to recomposeHistoryStatus in the conversation messages. Any other value
 * forwards to permissionStatusContent from the profile reminder feature.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderPermissionStatusKt;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class PermissionOrMessagesSlot implements Function2 {
    public final int classId;
    public final boolean first;
    public final boolean second;
    public final int value;

    /**
     * The constructor takes value first and classId second, ahead of the two booleans, which
     * differs from the order the fields are declared in.
     */
    public PermissionOrMessagesSlot(int value, int classId, boolean first, boolean second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.classId) {
            case 0:
                return Im2ConversationMessagesKt.recomposeHistoryStatus(this.first, this.second, this.value, composer, intValue);
            default:
                return CheckinReminderPermissionStatusKt.permissionStatusContent(this.first, this.second, this.value, composer, intValue);
        }
    }
}
