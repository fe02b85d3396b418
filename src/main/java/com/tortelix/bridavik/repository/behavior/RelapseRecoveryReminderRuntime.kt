package com.tortelix.bridavik.repository.behavior

/**
 * True only when both flags are set; (true, false) gives false.
 */
fun relapseRecoveryNotificationAllowed(
    notificationsEnabled: Boolean,
    reminderEnabled: Boolean,
): Boolean = notificationsEnabled && reminderEnabled
