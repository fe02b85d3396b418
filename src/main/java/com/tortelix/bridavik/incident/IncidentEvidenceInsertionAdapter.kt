/*
 * Turns one QueuedIncidentEvidence into an insert on the outbox table, binding all seventeen
 * fields by position.
 */
package com.tortelix.bridavik.incident

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class IncidentEvidenceInsertionAdapter : EntityInsertAdapter<QueuedIncidentEvidence>() {
    /**
     * OR IGNORE skips a row whose eventId already exists, so inserting the same event twice keeps
     * the first copy and raises no error.
     */
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `incident_evidence_outbox` (" +
            "`eventId`,`occurredAtMillis`,`flowInstanceId`,`attemptId`,`journey`," +
            "`dependencyKind`,`provider`,`operation`,`outcome`,`failureReason`," +
            "`errorDomain`,`errorCode`,`requestId`,`httpStatus`,`createdAtMillis`," +
            "`expireAtMillis`,`payloadBytes`" +
            ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: QueuedIncidentEvidence
    ) {
        // Indices are 1-based and follow the column order in the query; reordering either side
        // silently puts values in the wrong columns.
        statement.bindText(1, entity.eventId)
        statement.bindLong(2, entity.occurredAtMillis)
        statement.bindText(3, entity.flowInstanceId)
        statement.bindText(4, entity.attemptId)
        statement.bindText(5, entity.journey)
        statement.bindText(6, entity.dependencyKind)
        statement.bindText(7, entity.provider)
        statement.bindText(8, entity.operation)
        // Optional columns are bound as NULL when absent.
        entity.outcome?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
        entity.failureReason?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
        entity.errorDomain?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
        entity.errorCode?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
        entity.requestId?.let { statement.bindText(13, it) } ?: statement.bindNull(13)
        // The status is widened with toLong before binding, so 503 is stored as the integer 503.
        entity.httpStatus?.let { statement.bindLong(14, it.toLong()) } ?: statement.bindNull(14)
        statement.bindLong(15, entity.createdAtMillis)
        statement.bindLong(16, entity.expireAtMillis)
        statement.bindLong(17, entity.payloadBytes.toLong())
    }
}
