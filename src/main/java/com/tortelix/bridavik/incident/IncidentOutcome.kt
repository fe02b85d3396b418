package com.tortelix.bridavik.incident

/**
 * How a finished attempt ended; only Failed carries a reason.
 */
sealed interface IncidentOutcome {
    data object Succeeded : IncidentOutcome
    data object Cancelled : IncidentOutcome
    data class Failed(val reason: IncidentFailureReason) : IncidentOutcome
}
