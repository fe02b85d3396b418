/*
 * Plain value record for one queued command per user and request, carrying its payload as JSON
 * text plus a status string.
 */
package com.tortelix.bridavik.database.entities

/**
 * serverReceivedAt and terminalCode default to null, so a row can be built without them and filled
 * later through copy.
 */
data class NextDecisionPeriodOutboxEntity(
    val userId: String,
    val requestId: String,
    val scope: String,
    val sourceId: String,
    val decisionInstanceId: String,
    val command: String,
    val payloadJson: String,
    val status: String,
    val createdAt: Long,
    val serverReceivedAt: Long? = null,
    val terminalCode: String? = null
)
