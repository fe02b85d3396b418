package com.tortelix.bridavik.repository.behavior;

public final class RelapseRecoveryReminderRuntimeKt {

    /**
     * True only when both flags are set; (true, false) gives false.
     */
    public static final boolean relapseRecoveryNotificationAllowed(
            boolean notificationsEnabled,
            boolean reminderEnabled
    ) {
        return notificationsEnabled && reminderEnabled;
    }
}
