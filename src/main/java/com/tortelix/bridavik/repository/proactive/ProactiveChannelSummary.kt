/*
 * Value record of one channel event for an instance and attempt, with a nullable reason and two
 * separate timestamps.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveChannelSummary(
    val instanceId: String,
    val attempt: Int,
    val channel: ProactiveDeliveryChannel,
    val event: ProactiveChannelEvent,
    val reason: String?,
    val occurredAtMs: Long,
    val recordedAtMs: Long
)
