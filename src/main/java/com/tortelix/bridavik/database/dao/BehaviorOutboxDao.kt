/*
 * Keeps a per-user outbox of behavior commands in Room and hands them to an uploader one row at a
 * time under a lease. Callers insert rows. leaseNext picks the most urgent eligible row and stamps
 * it with an owner and an expiry. finishLease records the outcome only while that owner still
 * holds the row, which leaves the row free for a later retry or settled. The other queries apply
 * server answers, flag later accepted relapse rows, count rows by status, and fetch the newest row
 * of a given operation for a day.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tortelix.bridavik.database.entities.BehaviorOutbox
import kotlinx.coroutines.flow.Flow

@Dao
interface BehaviorOutboxDao {

    /**
     * ABORT makes an insert that breaks a uniqueness constraint throw instead of replacing the
     * existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(item: BehaviorOutbox)

    /**
     * Returns null when no row has this requestId.
     */
    @Query("SELECT * FROM behavior_outbox WHERE requestId = :requestId LIMIT 1")
    suspend fun get(requestId: String): BehaviorOutbox?

    @Query("SELECT * FROM behavior_outbox WHERE userId = :userId AND localDate = :date ORDER BY createdAt ASC")
    fun observeAllForDate(userId: String, date: String): Flow<List<BehaviorOutbox>>

    /**
     * Runs the same query as the Flow above, but as a one-shot read; the Flow form re-emits
     * whenever Room sees the behavior_outbox table change.
     */
    @Query("SELECT * FROM behavior_outbox WHERE userId = :userId AND localDate = :date ORDER BY createdAt ASC")
    suspend fun getAllForDate(userId: String, date: String): List<BehaviorOutbox>

    /**
     * Returns rows across all dates, earliest localDate first, then by creation time within a day.
     */
    @Query("SELECT * FROM behavior_outbox WHERE userId = :userId ORDER BY localDate ASC, createdAt ASC")
    suspend fun getAllByUser(userId: String): List<BehaviorOutbox>

    @Query("SELECT * FROM behavior_outbox WHERE mutationGroup = :mutationGroup ORDER BY sequence ASC")
    fun observeMutationGroup(mutationGroup: String): Flow<List<BehaviorOutbox>>

    /**
     * A row is eligible if it is waiting or in an upload whose lease has lapsed. The lease test is
     * strict, so a lease ending exactly at now is still held, while a retry time equal to now is
     * already due. 'uploading' rows sort first, so an abandoned upload resumes before newer work;
     * for example, at now 1000 an uploading row with leaseUntil 900 beats any pending row.
     */
    @Query("""
        SELECT * FROM behavior_outbox
        WHERE userId = :userId
          AND status IN ('pending_upload', 'uploading', 'upload_failed_retryable')
          AND (leaseUntil IS NULL OR leaseUntil < :now)
          AND (nextRetryAt IS NULL OR nextRetryAt <= :now)
        ORDER BY CASE WHEN status = 'uploading' THEN 0 ELSE 1 END ASC, localDate ASC, sequence ASC, createdAt ASC
        LIMIT 1
    """)
    suspend fun findLeaseCandidate(userId: String, now: Long): BehaviorOutbox?

    @Query("""
        UPDATE behavior_outbox
        SET status = 'uploading',
            leaseOwner = :owner,
            leaseUntil = :leaseUntil,
            updatedAt = :now
        WHERE requestId = :requestId
          AND status IN ('pending_upload', 'uploading', 'upload_failed_retryable')
          AND (leaseUntil IS NULL OR leaseUntil < :now)
          AND (nextRetryAt IS NULL OR nextRetryAt <= :now)
    """)
    /**
     * The WHERE repeats every eligibility test of findLeaseCandidate, so only a still-free row
     * changes; it returns 0 if another owner leased it in the meantime.
     */
    suspend fun acquireLease(
        requestId: String,
        owner: String,
        now: Long,
        leaseUntil: Long
    ): Int

    /** Picks the next lease candidate and leases it; returns the refreshed row, or null if none could be leased. */
    @Transaction
    suspend fun leaseNext(userId: String, owner: String, now: Long, leaseUntil: Long): BehaviorOutbox? {
        val candidate = findLeaseCandidate(userId, now) ?: return null
        // Any count other than 1 means the row was taken or changed between the read and the
        // update, so nothing is handed out.
        if (acquireLease(candidate.requestId, owner, now, leaseUntil) != 1) {
            return null
        }
        // Re-reads the row so the caller sees the new status, owner and expiry rather than the
        // stale candidate.
        return get(candidate.requestId)
    }

    @Query("""
        UPDATE behavior_outbox
        SET status = :status,
            leaseOwner = NULL,
            leaseUntil = NULL,
            attemptCount = attemptCount + 1,
            httpStatus = :httpStatus,
            errorCode = :errorCode,
            lastAttemptAt = :attemptAt,
            nextRetryAt = :nextRetryAt,
            updatedAt = :now
        WHERE requestId = :requestId
          AND leaseOwner = :owner
    """)
    /**
     * Only the current holder can close a lease: if it expired and another owner took the row,
     * leaseOwner differs and 0 rows change. Each finish adds one to attemptCount whatever the
     * status, and a non-null nextRetryAt keeps the row out of leaseNext until that time.
     */
    suspend fun finishLease(
        requestId: String,
        owner: String,
        status: String,
        httpStatus: Int?,
        errorCode: String?,
        attemptAt: Long,
        nextRetryAt: Long?,
        now: Long
    ): Int

    /**
     * A row still waiting takes the new status; an 'accepted' outcome overwrites any status. The
     * lease is cleared.
     */
    @Query("""
        UPDATE behavior_outbox
        SET status = :status, leaseOwner = NULL, leaseExpiresAt = NULL,
            lastErrorCode = :conflictCode, acceptedAt = :serverReceivedAt, updatedAt = :updatedAt
        WHERE requestId = :requestId
          AND (status IN ('pending', 'retryable_failed', 'uploading') OR :status = 'accepted')
    """)
    suspend fun reconcileCommandStatus(
        requestId: String,
        status: String,
        conflictCode: String?,
        serverReceivedAt: Long?,
        updatedAt: Long
    ): Int

    @Query("""
        UPDATE behavior_outbox
        SET status = 'accepted_needs_attention',
            updatedAt = :updatedAt
        WHERE userId = :userId
          AND operation = 'relapse_submit'
          AND status = 'accepted'
          AND sourceKey = :date
          AND requestId <> :sourceRequestId
          AND createdAt > (
              SELECT createdAt FROM behavior_outbox
              WHERE requestId = :sourceRequestId
          )
    """)
    /**
     * Flags this user's accepted relapse_submit rows whose sourceKey equals date and that were
     * created after the source request, excluding the source itself. If sourceRequestId matches no
     * row, the subquery yields NULL, the comparison is never true, and 0 is returned.
     */
    suspend fun markAcceptedRelapseSourceNeedsAttention(
        userId: String,
        date: String,
        sourceRequestId: String,
        updatedAt: Long
    ): Int

    /**
     * Emits a new count on each change to the table.
     */
    @Query("SELECT COUNT(*) FROM behavior_outbox WHERE userId = :userId AND status IN ('conflict', 'accepted_needs_attention', 'reverted', 'rejected_terminal')")
    fun observeNeedsActionByUser(userId: String): Flow<Int>

    /**
     * Counts 'error' rows too, which the lease queries never pick.
     */
    @Query("SELECT COUNT(*) FROM behavior_outbox WHERE userId = :userId AND status IN ('pending_upload', 'uploading', 'upload_failed_retryable', 'error')")
    suspend fun countPendingUploadByUser(userId: String): Int

    /**
     * MIN over no matching rows is NULL, so the result is null when nothing is waiting.
     */
    @Query("SELECT MIN(createdAt) FROM behavior_outbox WHERE userId = :userId AND status IN ('pending_upload', 'uploading', 'upload_failed_retryable')")
    suspend fun oldestPendingCreatedAtByUser(userId: String): Long?

    @Query("SELECT COUNT(*) FROM behavior_outbox WHERE userId = :userId")
    suspend fun countByUser(userId: String): Int

    @Query("SELECT COUNT(*) FROM behavior_outbox WHERE userId = :userId AND status IN ('accepted_needs_attention', 'reverted', 'rejected_terminal')")
    suspend fun countNeedsActionByUser(userId: String): Int

    /**
     * Removes every row of the user whatever its status, leased rows included.
     */
    @Query("DELETE FROM behavior_outbox WHERE userId = :userId")
    suspend fun deleteAllByUser(userId: String)

    @Query("""
        SELECT * FROM behavior_outbox
        WHERE userId = :userId
          AND localDate = :date
          AND operation IN ('daily_checkin', 'sync_undo')
          AND status IN ('pending_upload', 'uploading', 'upload_failed_retryable', 'accepted', 'accepted_needs_attention')
        ORDER BY sequence DESC, createdAt DESC
        LIMIT 1
    """)
    /**
     * Waiting and accepted rows match alike, so this returns the newest daily_checkin or sync_undo
     * of the day: highest sequence first, with createdAt breaking ties.
     */
    suspend fun getLatestPendingDaily(userId: String, date: String): BehaviorOutbox?

    /**
     * 查找待发送的 relapse_submit。
     * 包含 uploading 状态。
     */
    @Query("""
        SELECT * FROM behavior_outbox
        WHERE userId = :userId
          AND localDate = :date
          AND operation = 'relapse_submit'
          AND status IN ('pending_upload', 'uploading', 'upload_failed_retryable', 'error')
        ORDER BY sequence DESC, createdAt DESC
        LIMIT 1
    """)
    /**
     * The highest sequence wins.
     */
    suspend fun getPendingRelapseSubmit(userId: String, date: String): BehaviorOutbox?

    /** 查找待发送的 relapse_delete。 */
    @Query("""
        SELECT * FROM behavior_outbox
        WHERE userId = :userId
          AND operation = 'relapse_delete'
          AND sourceKey = :date
          AND status IN ('pending_upload', 'uploading', 'upload_failed_retryable')
        ORDER BY sequence DESC, createdAt DESC
        LIMIT 1
    """)
    /**
     * Matches the date against sourceKey instead of localDate, and leaves out 'error' rows.
     */
    suspend fun getPendingRelapseDelete(userId: String, date: String): BehaviorOutbox?

    companion object {
        // accepted_needs_attention and reverted are not in this set.
        val TERMINAL_STATUSES = setOf("accepted", "conflict", "rejected_terminal")
    }
}
