/*
 * Read-only snapshot of one plan's review: string-keyed instance and outcome tallies, action start
 * and completion counts, and a suggestion that may be null.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactivePlanReview(
    val planId: String,
    val eligibility: String,
    val runningDays: Int,
    val instanceCounts: Map<String, Int>,
    val actionStarted: Int,
    val actionCompleted: Int,
    val outcomeCounts: Map<String, Int>,
    val activeSubsequentFactCount: Int,
    val subsequentFactKnown: Boolean,
    val suggestion: String?,
)
