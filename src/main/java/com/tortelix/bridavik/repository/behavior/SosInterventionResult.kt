/*
 * Represents SOS intervention outcomes as a closed set: a saved snapshot, a pending event
 * identified by sosEventId, or a conflict code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface SosInterventionResult {
    data class Saved(
        val intervention: SosInterventionSnapshot,
    ) : SosInterventionResult

    data class Pending(
        val sosEventId: String,
    ) : SosInterventionResult

    data class Conflict(
        val code: String,
    ) : SosInterventionResult
}
