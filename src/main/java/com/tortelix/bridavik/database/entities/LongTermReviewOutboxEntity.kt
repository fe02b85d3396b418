/*
 * Immutable value record for one review request, carrying its expected revision, timezone,
 * coverage, attempt count and timestamps; the insight fields default to null and the recovery
 * answers default to the JSON text of an empty array, so callers may leave them out.
 */
package com.tortelix.bridavik.database.entities

data class LongTermReviewOutboxEntity(
    val userId: String,
    val requestId: String,
    val periodId: String,
    val expectedRevision: Long,
    val timezone: String,
    val coverage: String,
    val goalProgress: String?,
    val attemptCount: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val insightConfirmation: String? = null,
    val insightCheckpointId: String? = null,
    val insightCheckpointRevision: Long? = null,
    val recoveryAnswersJson: String = "[]",
)
