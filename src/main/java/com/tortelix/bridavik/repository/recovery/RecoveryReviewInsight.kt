/*
 * Holds one insight: a required kind string plus an optional action key and counts.
 */
package com.tortelix.bridavik.repository.recovery

data class RecoveryReviewInsight(
    val kind: String,
    val actionKey: String?,
    val evidenceCount: Int?,
    val relievedCount: Int?,
    val goalDays: Int?,
    val eventCount: Int?,
)
