/*
 * Room entity for the long_term_review_drafts table, keyed by userId and periodId like the
 * canonical table.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity

/**
 * Keeps only part of the canonical columns; here updatedAt is non-null, and baseRevision takes the
 * place of revision.
 */
@Entity(tableName = "long_term_review_drafts", primaryKeys = ["userId", "periodId"])
data class LongTermReviewDraftEntity(
    val userId: String,
    val periodId: String,
    val baseRevision: Long,
    val coverage: String,
    val goalProgress: String?,
    val updatedAt: Long,
    val insightConfirmation: String? = null,
    val insightCheckpointId: String? = null,
    val insightCheckpointRevision: Long? = null,
    val recoveryAnswersJson: String = "[]"
)
