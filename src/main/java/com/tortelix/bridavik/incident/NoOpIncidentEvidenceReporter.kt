/*
 * Implements the evidence reporter as a stateless object that hands out fresh random attempt
 * identifiers and discards every finish report.
 */
package com.tortelix.bridavik.incident

import java.util.UUID

object NoOpIncidentEvidenceReporter : IncidentEvidenceReporter {
    /**
     * Each call builds both identifiers from new random UUIDs, so repeated starts for one identity
     * get different attempts.
     */
    override fun started(identity: IncidentIdentity): IncidentAttempt =
        IncidentAttempt(UUID.randomUUID().toString(), UUID.randomUUID().toString(), identity)

    /**
     * Ignores all arguments and returns Unit, so nothing about the outcome or diagnostic is kept.
     */
    override fun finished(
        attempt: IncidentAttempt,
        outcome: IncidentOutcome,
        diagnostic: IncidentDiagnostic?,
    ) = Unit
}
