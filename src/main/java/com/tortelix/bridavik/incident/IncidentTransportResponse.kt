/*
 * Holds an upload call's HTTP code, its batch receipts and an optional retry delay.
 */
package com.tortelix.bridavik.incident

data class IncidentTransportResponse(
    val httpCode: Int,
    val receipts: List<IncidentBatchReceipt> = emptyList(),
    val retryAfterSeconds: Long? = null,
)
