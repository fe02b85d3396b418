/*
 * Room entity for the long_term_review_canonical table, where each row stores one user's review of
 * one period, including its date range, coverage, goal and insight fields.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity

/**
 * The composite key allows at most one row per userId and periodId pair, and recoveryAnswersJson
 * defaults to an empty JSON array.
 */
@Entity(tableName = "long_term_review_canonical", primaryKeys = ["userId", "periodId"])
data class LongTermReviewCanonicalEntity(
    val userId: String,
    val periodId: String,
    val timezone: String,
    val startDate: String,
    val endDate: String,
    val coverage: String,
    val goalId: String?,
    val goalSemanticRevision: Long?,
    val goalCycleStartedAt: Long?,
    val goalProgress: String?,
    val goalCorrectionExpiresAt: Long?,
    val revision: Long,
    val updatedAt: Long?,
    val insightConfirmation: String? = null,
    val insightCheckpointId: String? = null,
    val insightCheckpointRevision: Long? = null,
    val recoveryAnswersJson: String = "[]"
)
