/*
 * Outcomes of loading an SOS intervention: a ready snapshot, or missing or expired with no
 * payload.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface SosInterventionLoadResult {
    data class Ready(val intervention: SosInterventionSnapshot) : SosInterventionLoadResult
    data object Missing : SosInterventionLoadResult
    data object Expired : SosInterventionLoadResult
}
