/*
 * Decoded goal: an availability flag, a nullable category, and counts of explicit, known and
 * unknown reports.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedGoal(
    val available: Boolean,
    val category: String?,
    val explicitReportCount: Int,
    val knownReportCount: Int,
    val unknownReportCount: Int,
)
