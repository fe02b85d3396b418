/*
 * Records one correction to an action attempt's result, with the previous and new result, its
 * version, the correction time and the server receipt time.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionOutcomeCorrectionRecord(
    val requestId: String,
    val actionAttemptId: String,
    val correctionVersion: Long,
    val previousResult: String,
    val immediateResult: String,
    val correctedAt: Long,
    val serverReceivedAt: Long
)
