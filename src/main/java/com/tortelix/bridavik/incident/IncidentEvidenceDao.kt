/*
 * Gives Room access to an outbox of queued incident evidence. pending reads rows by occurrence
 * time, and deleteEvents removes rows by eventId. insertWithinCapacity runs expiry, insertion and
 * eviction in one transaction, so a failure rolls all of them back.
 */
package com.tortelix.bridavik.incident

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface IncidentEvidenceDao {
    /**
     * A key conflict throws instead of replacing the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(evidence: QueuedIncidentEvidence)

    @Query(
        """
        SELECT * FROM incident_evidence_outbox
        ORDER BY occurredAtMillis ASC, rowid ASC
        LIMIT :limit
        """
    )
    /**
     * rowid breaks ties between equal timestamps, so the order stays stable.
     */
    suspend fun pending(limit: Int): List<QueuedIncidentEvidence>

    @Query("DELETE FROM incident_evidence_outbox WHERE eventId IN (:ids)")
    suspend fun deleteEvents(ids: List<String>)

    @Query("DELETE FROM incident_evidence_outbox WHERE createdAtMillis < :cutoff")
    suspend fun deleteExpired(cutoff: Long)

    @Query("SELECT COUNT(*) FROM incident_evidence_outbox")
    suspend fun count(): Int

    /**
     * COALESCE returns 0 for an empty table, where SUM alone gives null.
     */
    @Query("SELECT COALESCE(SUM(payloadBytes), 0) FROM incident_evidence_outbox")
    suspend fun totalBytes(): Long

    @Query(
        """
        SELECT attemptId FROM incident_evidence_outbox
        ORDER BY createdAtMillis ASC, rowid ASC
        LIMIT 1
        """
    )
    /**
     * Picks the attempt of the oldest-created row, and returns null only when the table is empty.
     */
    suspend fun nextEvictionAttemptId(): String?

    @Query("DELETE FROM incident_evidence_outbox WHERE attemptId = :attemptId")
    suspend fun deleteAttempt(attemptId: String)

    // Drops expired rows, inserts, then evicts whole attempts until both the row and byte limits hold.
    @Transaction
    suspend fun insertWithinCapacity(
        evidence: QueuedIncidentEvidence,
        expiredBefore: Long,
        maxCount: Int,
        maxBytes: Long
    ) {
        deleteExpired(expiredBefore)
        insert(evidence)
        // Each pass deletes every row of one attempt. For example, with maxCount 2 and three rows,
        // where the oldest attempt owns two of them, one pass drops both and leaves one row.
        while (count() > maxCount || totalBytes() > maxBytes) {
            deleteAttempt(nextEvictionAttemptId() ?: break)
        }
    }
}
