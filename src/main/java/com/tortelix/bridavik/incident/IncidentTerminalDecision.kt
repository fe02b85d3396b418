/*
 * Models whether an incident result is final, with its outcome, or still pending.
 */
package com.tortelix.bridavik.incident

sealed interface IncidentTerminalDecision {
    data class Finish(val outcome: IncidentOutcome) : IncidentTerminalDecision
    data object Pending : IncidentTerminalDecision
}
