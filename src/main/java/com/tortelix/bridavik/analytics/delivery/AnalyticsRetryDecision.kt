/*
 * Pairs one event's clientEventId and payloadHash with a nextAttemptAt timestamp.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsRetryDecision(
    val clientEventId: String,
    val payloadHash: String,
    val nextAttemptAt: Long
)
