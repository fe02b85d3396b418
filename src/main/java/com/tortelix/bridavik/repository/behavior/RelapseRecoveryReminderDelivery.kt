/*
 * Holds the user, episode and expiry time in milliseconds for one reminder delivery.
 */
package com.tortelix.bridavik.repository.behavior

data class RelapseRecoveryReminderDelivery(
    val userId: String,
    val episodeId: String,
    val expiresAtMs: Long,
)
