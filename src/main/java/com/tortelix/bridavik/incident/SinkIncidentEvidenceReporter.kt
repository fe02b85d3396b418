package com.tortelix.bridavik.incident

import java.time.Instant
import java.util.UUID

/**
 * Turns started and finished into evidence events for the sink: started has no outcome, finished
 * carries it.
 */
class SinkIncidentEvidenceReporter(
    private val sink: IncidentEvidenceSink,
    private val now: () -> Instant = Instant::now,
) : IncidentEvidenceReporter {
    override fun started(identity: IncidentIdentity): IncidentAttempt {
        val attempt = IncidentAttempt(UUID.randomUUID().toString(), UUID.randomUUID().toString(), identity)
        sink.enqueue(IncidentEvidenceEvent(UUID.randomUUID().toString(), now(), attempt, outcome = null))
        return attempt
    }

    override fun finished(attempt: IncidentAttempt, outcome: IncidentOutcome, diagnostic: IncidentDiagnostic?) {
        sink.enqueue(IncidentEvidenceEvent(UUID.randomUUID().toString(), now(), attempt, outcome, diagnostic))
    }
}
