/*
 * Bundles the candidates that conflict with a delivery; Empty is a shared instance holding none.
 */
package com.tortelix.bridavik.utils.notifications

data class NotificationDeliveryConflictContext(
    val candidates: List<NotificationDeliveryCandidate>
) {
    companion object {
        val Empty = NotificationDeliveryConflictContext(emptyList())
    }
}
