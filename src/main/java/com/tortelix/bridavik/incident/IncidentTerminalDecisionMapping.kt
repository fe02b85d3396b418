/*
 * Turns a payment result status string into a terminal decision, and the JVM name keeps Java
 * callers on IncidentTerminalDecisionKt.
 */
@file:JvmName("IncidentTerminalDecisionKt")

package com.tortelix.bridavik.incident

/**
 * Matching uses exact string equality, so only 6004 and 8000 stay Pending. Any status not listed,
 * including padded variants, falls to else and finishes as Failed with RESPONSE_INVALID.
 */
fun mapAlipayIncidentOutcome(resultStatus: String): IncidentTerminalDecision {
    return when (resultStatus) {
        "9000" -> IncidentTerminalDecision.Finish(IncidentOutcome.Succeeded)
        "6001" -> IncidentTerminalDecision.Finish(IncidentOutcome.Cancelled)
        "6002" -> IncidentTerminalDecision.Finish(
            IncidentOutcome.Failed(IncidentFailureReason.NETWORK_FAILED),
        )
        "6004", "8000" -> IncidentTerminalDecision.Pending
        "4000" -> IncidentTerminalDecision.Finish(
            IncidentOutcome.Failed(IncidentFailureReason.OPERATION_FAILED),
        )
        else -> IncidentTerminalDecision.Finish(
            IncidentOutcome.Failed(IncidentFailureReason.RESPONSE_INVALID),
        )
    }
}
