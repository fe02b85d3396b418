/*
 * Delivery platform that never delivers anything. Availability always reports Suppressed with
 * reason "delivery_error", schedule and post both return false, the two cancel calls do nothing,
 * and no foreground instance is ever reported.
 */
package com.tortelix.bridavik.repository.proactive

object DisabledProactiveProtectionDeliveryPlatform : ProactiveProtectionDeliveryPlatform {
    override fun availability(): ProactiveNotificationAvailability.Suppressed =
        ProactiveNotificationAvailability.Suppressed("delivery_error")

    /**
     * Returning false tells callers that nothing was scheduled or posted.
     */
    override fun schedule(userId: String, instance: ProactiveReminderInstance, delayMs: Long): Boolean = false
    override fun post(userId: String, instance: ProactiveReminderInstance): Boolean = false
    override fun cancel(instanceId: String) = Unit
    override fun cancelNotification(instanceId: String) = Unit
    override fun foregroundInstanceId(): String? = null
}
