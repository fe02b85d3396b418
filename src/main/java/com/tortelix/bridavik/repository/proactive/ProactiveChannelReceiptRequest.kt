/*
 * Reports one channel event for an attempt on a given plan revision and delivery installation, and
 * the reason may be null.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveChannelReceiptRequest(
    val requestId: String,
    val observedVersion: Long,
    val planId: String,
    val planRevision: Long,
    val attempt: Int,
    val deliveryInstallationId: String,
    val channel: ProactiveDeliveryChannel,
    val event: ProactiveChannelEvent,
    val reason: String?,
    val occurredAtMs: Long,
)
