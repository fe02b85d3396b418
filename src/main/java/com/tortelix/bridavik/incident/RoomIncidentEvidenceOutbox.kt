/*
 * Flattens evidence events into Room rows and rebuilds them on read. The outcome becomes a wire
 * string plus a separate failure-reason column. Each enqueue stamps the row with the current time
 * and measures its size as the length of the Gson JSON of the event. Every insert goes through the
 * DAO's capacity check with fixed limits: 7 days of retention, 500 rows and 512 KiB.
 */
package com.tortelix.bridavik.incident

import com.google.gson.Gson
import java.time.Instant

/**
 * The evidence outbox in its own Room database. Rows older than the retention are dropped on
 * each write, and whole attempts are evicted, oldest first, to keep the row and byte caps.
 */
class RoomIncidentEvidenceOutbox(
    private val dao: IncidentEvidenceDao,
    private val gson: Gson,
    private val nowMillis: () -> Long = System::currentTimeMillis,
) : IncidentEvidenceOutbox {
    /**
     * Takes the DAO from the database and uses the system clock.
     */
    constructor(database: IncidentEvidenceDatabase, gson: Gson) : this(database.incidentEvidenceDao(), gson)

    override suspend fun enqueue(event: IncidentEvidenceEvent) {
        val now = nowMillis()
        // Set only for a Failed outcome, so a succeeded, cancelled or outcome-less event stores a
        // null failureReason.
        val failed = event.outcome as? IncidentOutcome.Failed
        // payloadBytes is the UTF-8 byte length of the whole event serialized by Gson, not of the
        // row.
        val row = QueuedIncidentEvidence(
            eventId = event.eventId,
            occurredAtMillis = event.occurredAt.toEpochMilli(),
            flowInstanceId = event.attempt.flowInstanceId,
            attemptId = event.attempt.attemptId,
            journey = event.attempt.identity.journey,
            dependencyKind = event.attempt.identity.dependencyKind,
            provider = event.attempt.identity.provider,
            operation = event.attempt.identity.operation,
            outcome = event.outcome?.let(::outcomeWireValue),
            failureReason = failed?.reason?.wireValue,
            errorDomain = event.diagnostic?.errorDomain,
            errorCode = event.diagnostic?.errorCode,
            requestId = event.diagnostic?.requestId,
            httpStatus = event.diagnostic?.httpStatus,
            createdAtMillis = now,
            expireAtMillis = now + RETENTION_MILLIS,
            payloadBytes = gson.toJson(event).toByteArray().size,
        )
        // The expiry cutoff is now minus 604,800,000 ms. For example, now = 1,000,000,000,000
        // gives a cutoff of 999,395,200,000.
        dao.insertWithinCapacity(row, now - RETENTION_MILLIS, MAX_ROWS, MAX_BYTES)
    }

    /**
     * Returns up to limit events in the DAO's oldest-first order.
     */
    override suspend fun pending(limit: Int): List<IncidentEvidenceEvent> =
        dao.pending(limit).map { row ->
            IncidentEvidenceEvent(
                eventId = row.eventId,
                occurredAt = Instant.ofEpochMilli(row.occurredAtMillis),
                attempt = IncidentAttempt(
                    row.flowInstanceId,
                    row.attemptId,
                    IncidentIdentity(row.journey, row.dependencyKind, row.provider, row.operation),
                ),
                outcome = outcomeOf(row.outcome, row.failureReason),
                diagnostic = if (row.errorDomain == null && row.errorCode == null && row.requestId == null && row.httpStatus == null) {
                    // When all four diagnostic columns are null, the diagnostic reads back as
                    // null, even if an object with all-null fields was stored.
                    null
                } else {
                    IncidentDiagnostic(row.errorDomain, row.errorCode, row.requestId, row.httpStatus)
                },
            )
        }

    /**
     * An empty list never reaches the DAO's IN clause.
     */
    override suspend fun remove(ids: List<String>) {
        if (ids.isNotEmpty()) dao.deleteEvents(ids)
    }

    /**
     * These strings must match the ones outcomeOf reads back.
     */
    private fun outcomeWireValue(outcome: IncidentOutcome): String = when (outcome) {
        IncidentOutcome.Succeeded -> "succeeded"
        IncidentOutcome.Cancelled -> "cancelled"
        is IncidentOutcome.Failed -> "failed"
    }

    // A failed row whose reason is no longer known reads back as an invalid response.
    private fun outcomeOf(outcome: String?, failureReason: String?): IncidentOutcome? = when (outcome) {
        "succeeded" -> IncidentOutcome.Succeeded
        "cancelled" -> IncidentOutcome.Cancelled
        "failed" -> IncidentOutcome.Failed(
            IncidentFailureReason.entries.firstOrNull { it.wireValue == failureReason }
                ?: IncidentFailureReason.RESPONSE_INVALID,
        )
        else -> null
    }

    /**
     * The caps apply per database: a new row can push out whole older attempts.
     */
    private companion object {
        /**
         * 7 days × 24 h × 60 min × 60 s × 1000 = 604,800,000 ms.
         */
        const val RETENTION_MILLIS = 7L * 24 * 60 * 60 * 1000
        const val MAX_ROWS = 500
        /**
         * 512 × 1024 = 524,288 bytes, compared with the sum of payloadBytes.
         */
        const val MAX_BYTES = 512L * 1024
    }
}
