/*
 * Holds one recorded evidence event: its attempt, optional outcome and optional diagnostic.
 */
package com.tortelix.bridavik.incident

import java.time.Instant

data class IncidentEvidenceEvent(
    val eventId: String,
    val occurredAt: Instant,
    val attempt: IncidentAttempt,
    val outcome: IncidentOutcome?,
    val diagnostic: IncidentDiagnostic? = null
)
