/*
 * Holds one analytics event's JSON payload, schema version, and creation and expiry times.
 */
package com.tortelix.bridavik.analytics.delivery

data class FrozenAnalyticsPayload(
    val clientEventId: String,
    val eventName: String,
    val schemaVersion: Int,
    val payloadJson: String,
    val createdAt: Long,
    val expireAt: Long
)
