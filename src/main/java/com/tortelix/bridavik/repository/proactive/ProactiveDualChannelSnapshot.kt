/*
 * Immutable value combining an admission flag, three per-channel delivery flags, an effective time
 * in milliseconds and per-channel summaries.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveDualChannelSnapshot(
    val admitted: Boolean,
    val androidDelivery: Boolean,
    val nativeNotificationDelivery: Boolean,
    val homeInAppDelivery: Boolean,
    val effectiveAtMs: Long,
    val channelSummaries: List<ProactiveChannelSummary>,
)
