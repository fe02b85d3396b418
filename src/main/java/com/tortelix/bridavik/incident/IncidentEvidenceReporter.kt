/*
 * Callers open an attempt with started, then pass that attempt to finished together with its
 * outcome.
 */
package com.tortelix.bridavik.incident

interface IncidentEvidenceReporter {
    fun started(identity: IncidentIdentity): IncidentAttempt
    fun finished(
        attempt: IncidentAttempt,
        outcome: IncidentOutcome,
        diagnostic: IncidentDiagnostic? = null
    )
}
