/*
 * Pairs a version and phase with an optional action attempt id.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionState(
    val version: Long,
    val phase: NextDecisionPhase,
    val actionAttemptId: String?,
)
