/*
 * Result for one event, with an optional reason code that defaults to null.
 */
package com.tortelix.bridavik.incident

data class IncidentBatchReceipt(
    val eventId: String,
    val status: String,
    val reasonCode: String? = null,
)
