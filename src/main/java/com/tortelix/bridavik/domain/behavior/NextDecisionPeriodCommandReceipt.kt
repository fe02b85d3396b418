/*
 * Immutable reply to a command, holding the request id, result strings, an optional fact and the
 * decision resolution. decisionApplied defaults to true.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionPeriodCommandReceipt(
    val requestId: String,
    val requestResult: String,
    val factResult: String,
    val fact: NextDecisionPeriodActionFact?,
    val serverReceivedAt: Long,
    val decisionResolution: NextDecisionResolution,
    val decisionApplied: Boolean = true,
    val successorResolution: NextDecisionResolution.Ready? = null
)
