/*
 * Result of a delivery check: either Allow, or Suppress carrying the reason.
 */
package com.tortelix.bridavik.utils.notifications

sealed interface NotificationDeliveryDecision {
    data object Allow : NotificationDeliveryDecision

    data class Suppress(
        val reason: NotificationDeliverySuppressReason
    ) : NotificationDeliveryDecision
}
