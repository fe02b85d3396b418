/*
 * Immutable value record tying an insight confirmation to its user, source kind, row key, period
 * and a reason string.
 */
package com.tortelix.bridavik.database.entities

data class LongTermReviewInsightQuarantineEntity(
    val userId: String,
    val sourceKind: String,
    val rowKey: String,
    val periodId: String,
    val insightConfirmation: String,
    val reason: String,
)
