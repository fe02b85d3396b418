/*
 * Runs the evidence DAO's SQL over a RoomDatabase using small connection helpers. Reads go through
 * performSuspending with read-only set and no transaction. Writes go through the private write
 * helper with read-only unset and a transaction. Uploads read rows in occurredAtMillis order.
 * Expiry and eviction go by createdAtMillis instead, so two different time columns drive the
 * ordering. Only insertWithinCapacity wraps several steps in one transaction.
 */
package com.tortelix.bridavik.incident

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.tortelix.bridavik.database.dao.execute
import com.tortelix.bridavik.database.dao.int
import com.tortelix.bridavik.database.dao.long
import com.tortelix.bridavik.database.dao.longOrNull
import com.tortelix.bridavik.database.dao.placeholders
import com.tortelix.bridavik.database.dao.queryFirst
import com.tortelix.bridavik.database.dao.queryList
import com.tortelix.bridavik.database.dao.text
import com.tortelix.bridavik.database.dao.textOrNull
import kotlin.reflect.KClass

/**
 * IncidentEvidenceDao over incident_evidence_outbox. Rows are read and evicted oldest first, with
 * the table's rowid breaking ties between equal timestamps.
 */
class IncidentEvidenceDao_Impl(
    private val __db: RoomDatabase,
) : IncidentEvidenceDao {
    /**
     * A single adapter instance is created with the DAO and reused for every insert.
     */
    private val __insertAdapterOfQueuedIncidentEvidence = IncidentEvidenceInsertionAdapter()

    /**
     * Runs as a write inside a transaction; the adapter binds the row's columns.
     */
    override suspend fun insert(evidence: QueuedIncidentEvidence) = performSuspending(__db, false, true) {
        __insertAdapterOfQueuedIncidentEvidence.insert(it, evidence)
    }

    /**
     * The limit is bound as a parameter. Nullable columns go through textOrNull and longOrNull,
     * and httpStatus is stored as a long and narrowed back to Int.
     */
    override suspend fun pending(limit: Int): List<QueuedIncidentEvidence> = performSuspending(__db, true, false) {
        it.queryList("SELECT * FROM incident_evidence_outbox ORDER BY occurredAtMillis ASC, rowid ASC LIMIT ?", limit) { s ->
            QueuedIncidentEvidence(
                eventId = s.text("eventId"),
                occurredAtMillis = s.long("occurredAtMillis"),
                flowInstanceId = s.text("flowInstanceId"),
                attemptId = s.text("attemptId"),
                journey = s.text("journey"),
                dependencyKind = s.text("dependencyKind"),
                provider = s.text("provider"),
                operation = s.text("operation"),
                outcome = s.textOrNull("outcome"),
                failureReason = s.textOrNull("failureReason"),
                errorDomain = s.textOrNull("errorDomain"),
                errorCode = s.textOrNull("errorCode"),
                requestId = s.textOrNull("requestId"),
                httpStatus = s.longOrNull("httpStatus")?.toInt(),
                createdAtMillis = s.long("createdAtMillis"),
                expireAtMillis = s.long("expireAtMillis"),
                payloadBytes = s.int("payloadBytes"),
            )
        }
    }

    /**
     * Builds one placeholder per id, so three ids give "IN (?, ?, ?)". The outbox's remove skips
     * this call for an empty list.
     */
    override suspend fun deleteEvents(ids: List<String>) =
        write("DELETE FROM incident_evidence_outbox WHERE eventId IN (${placeholders(ids.size)})", *ids.toTypedArray())

    /**
     * Compares createdAtMillis, not the stored expireAtMillis. A row created on day 0 disappears
     * on the first capacity-checked insert made after day 7.
     */
    override suspend fun deleteExpired(cutoff: Long) = write("DELETE FROM incident_evidence_outbox WHERE createdAtMillis < ?", cutoff)

    override suspend fun count(): Int = performSuspending(__db, true, false) {
        // COUNT(*) always yields one row; the ?: 0 only covers a null result from queryFirst.
        it.queryFirst("SELECT COUNT(*) FROM incident_evidence_outbox") { s -> s.getLong(0).toInt() } ?: 0
    }

    override suspend fun totalBytes(): Long = performSuspending(__db, true, false) {
        // COALESCE makes an empty table sum to 0 rather than NULL.
        it.queryFirst("SELECT COALESCE(SUM(payloadBytes), 0) FROM incident_evidence_outbox") { s -> s.getLong(0) } ?: 0L
    }

    override suspend fun nextEvictionAttemptId(): String? = performSuspending(__db, true, false) {
        // Picks the attempt of the oldest row by creation time, with rowid breaking ties. Returns
        // null when the table is empty.
        it.queryFirst("SELECT attemptId FROM incident_evidence_outbox ORDER BY createdAtMillis ASC, rowid ASC LIMIT 1") { s -> s.getText(0) }
    }

    /**
     * Deletes every row of that attempt, both the started and the finished event, in one
     * statement.
     */
    override suspend fun deleteAttempt(attemptId: String) = write("DELETE FROM incident_evidence_outbox WHERE attemptId = ?", attemptId)

    override suspend fun insertWithinCapacity(evidence: QueuedIncidentEvidence, expiredBefore: Long, maxCount: Int, maxBytes: Long) =
        performInTransactionSuspending(__db) {
            // Runs the interface's own insertWithinCapacity body inside one transaction, so its
            // reads, deletes and insert commit together or not at all.
            super.insertWithinCapacity(evidence, expiredBefore, maxCount, maxBytes)
        }

    /**
     * Shared path for the plain DELETE methods: each runs as a non-read-only call inside a
     * transaction.
     */
    private suspend fun write(sql: String, vararg args: Any?) = performSuspending(__db, false, true) {
        it.execute(sql, *args)
        // Returns Unit explicitly so every write method has a Unit result, whatever execute
        // returns.
        Unit
    }

    companion object {
        /**
         * The table needs no type converters.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
