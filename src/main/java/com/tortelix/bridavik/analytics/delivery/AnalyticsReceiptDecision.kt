/*
 * Ties an event id and payload hash to a status and an optional reason.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsReceiptDecision(
    val clientEventId: String,
    val payloadHash: String,
    val status: String,
    val reason: String? = null
)
