/*
 * Holds one notification's ID, kind string and millisecond delivery window.
 */
package com.tortelix.bridavik.utils.notifications

data class NotificationDeliveryCandidate(
    val candidateId: String,
    val kind: String,
    val scheduledAtMs: Long,
    val expiresAtMs: Long
)
