/*
 * Asks to replace the immediate result of one action attempt, tied to an expected correction
 * version.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionOutcomeCorrection(
    val actionAttemptId: String,
    val expectedCorrectionVersion: Long,
    val immediateResult: String,
    val correctedAt: Long
)
