/*
 * Room access for four per-user tables: an outbox of action requests, the action facts they refer
 * to, a reconciliation state, and outcome corrections. Outbox rows go through a lease cycle.
 * leaseNext finds the oldest due, unleased pending row and claims it with a guarded update.
 * finishLease later writes the result status, retry time and HTTP outcome and clears the lease,
 * but only for the matching lease owner. Facts are written through upsertFact, which tries an
 * update by key before inserting, and every query here filters on userId.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionOutbox
import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionReconciliationState
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection

/**
 * All methods are suspend functions, so callers must invoke them from a coroutine.
 */
@Dao
interface BehaviorEpisodeActionDao {

    // ── Outbox queries ───────────────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertOutbox(outbox: BehaviorEpisodeActionOutbox)

    /**
     * Returns null when the user has no row with that requestId; leaseNext uses it to reread a row
     * after claiming it.
     */
    @Query("SELECT * FROM behavior_episode_action_outbox WHERE userId = :userId AND requestId = :requestId LIMIT 1")
    suspend fun getOutbox(userId: String, requestId: String): BehaviorEpisodeActionOutbox?

    /**
     * Find the next leasable outbox row: pending, no active lease, and due.
     * The caller then acquires the lease via acquireLease() to claim it atomically.
     */
    @Query("""
        SELECT * FROM behavior_episode_action_outbox
        WHERE userId = :userId
          AND status = 'pending'
          AND (leaseExpiresAt IS NULL OR leaseExpiresAt < :nowMillis)
          AND nextAttemptAt <= :nowMillis
        ORDER BY createdAt ASC
        LIMIT 1
    """)
    /**
     * Example with nowMillis 1000: a row whose leaseExpiresAt is 1000 is skipped as still leased,
     * while a nextAttemptAt of 1000 already counts as due.
     */
    suspend fun findLeaseCandidate(
        userId: String,
        nowMillis: Long,
    ): BehaviorEpisodeActionOutbox?

    /**
     * Atomically claim a lease on a specific outbox row.
     * Uses optimistic-locking WHERE clause to prevent double-claiming.
     *
     * @return the number of rows updated (0 = lease not acquired, 1 = success)
     */
    @Query("""
        UPDATE behavior_episode_action_outbox
        SET leaseOwner = :leaseOwner,
            leaseExpiresAt = :nowMillis + :leaseMillis,
            updatedAt = :nowMillis
        WHERE userId = :userId
          AND requestId = :requestId
          AND status = 'pending'
          AND (leaseExpiresAt IS NULL OR leaseExpiresAt < :nowMillis)
          AND nextAttemptAt <= :nowMillis
    """)
    /**
     * The WHERE repeats findLeaseCandidate's filters, so if another owner claimed the row after it
     * was found, nothing matches and 0 comes back. The new expiry is nowMillis plus leaseMillis:
     * with 1000 and 30000 it becomes 31000.
     */
    suspend fun acquireLease(
        userId: String,
        requestId: String,
        leaseOwner: String,
        nowMillis: Long,
        leaseMillis: Long,
    ): Int

    /**
     * Runs the lookup and the claim in one transaction. It returns null both when nothing is due
     * and when the claim updated no row, so callers cannot tell those two cases apart.
     */
    @androidx.room.Transaction
    suspend fun leaseNext(
        userId: String,
        leaseOwner: String,
        leaseExpiresAt: Long,
        now: Long,
    ): BehaviorEpisodeActionOutbox? {
        // No candidate means either nothing pending is due or every due pending row still holds an
        // unexpired lease.
        val candidate = findLeaseCandidate(userId, now) ?: return null
        return if (acquireLease(userId, candidate.requestId, leaseOwner, leaseExpiresAt, now) == 1) {
            // Rereads the row so the returned object carries the lease fields just written rather
            // than the candidate's earlier values.
            getOutbox(userId, candidate.requestId)
        } else {
            null
        }
    }

    /**
     * @return number of rows updated (1 = success, 0 = stale lease)
     */
    @Query("""
        UPDATE behavior_episode_action_outbox
        SET status = :status,
            leaseOwner = NULL,
            leaseExpiresAt = NULL,
            lastHttpStatus = :httpStatus,
            lastErrorCode = :errorCode,
            nextAttemptAt = :nextAttemptAt,
            acceptedAt = :acceptedAt,
            updatedAt = :updatedAt
        WHERE userId = :userId AND requestId = :requestId AND leaseOwner = :leaseOwner
    """)
    /**
     * Matches on leaseOwner, so a caller whose expired lease was taken over gets 0 and changes
     * nothing. It always clears the lease.
     */
    suspend fun finishLease(
        userId: String,
        requestId: String,
        leaseOwner: String,
        status: String,
        httpStatus: Int?,
        errorCode: String?,
        nextAttemptAt: Long,
        acceptedAt: Long?,
        updatedAt: Long,
    ): Int

    /**
     * Returns every outbox row for the fact, oldest first, whatever its status or lease; the list
     * is empty when there are none.
     */
    @Query("SELECT * FROM behavior_episode_action_outbox WHERE userId = :userId AND factId = :factId ORDER BY createdAt ASC")
    suspend fun getOutboxForFact(userId: String, factId: String): List<BehaviorEpisodeActionOutbox>

    /**
     * Also removes rows that are under lease, so a holder's later finishLease matches no row and
     * returns 0.
     */
    @Query("DELETE FROM behavior_episode_action_outbox WHERE userId = :userId")
    suspend fun deleteOutboxByUser(userId: String)

    /**
     * Counts four statuses but skips any row that has a leaseOwner. finishLease clears the owner,
     * but a lease that expired without being finished still keeps its row out of this count.
     */
    @Query("SELECT COUNT(*) FROM behavior_episode_action_outbox WHERE userId = :userId AND (status = 'pending' OR status = 'retryable' OR status = 'conflict' OR status = 'unknown') AND leaseOwner IS NULL")
    suspend fun countPending(userId: String): Int

    // ── Fact queries ──────────────────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertFact(fact: BehaviorEpisodeActionFactEntity)

    /**
     * Null when no fact with that id exists for the user.
     */
    @Query("SELECT * FROM behavior_episode_action_facts WHERE userId = :userId AND factId = :factId LIMIT 1")
    suspend fun getFact(userId: String, factId: String): BehaviorEpisodeActionFactEntity?

    @Query("SELECT * FROM behavior_episode_action_facts WHERE userId = :userId AND attemptId = :attemptId LIMIT 1")
    suspend fun getFactByAttempt(userId: String, attemptId: String): BehaviorEpisodeActionFactEntity?

    @Query("SELECT * FROM behavior_episode_action_facts WHERE userId = :userId AND episodeId = :episodeId ORDER BY createdAt DESC")
    suspend fun getFactsByEpisode(userId: String, episodeId: String): List<BehaviorEpisodeActionFactEntity>

    /**
     * Newest facts first, the same ordering getFactsByEpisode applies to a single episode.
     */
    @Query("SELECT * FROM behavior_episode_action_facts WHERE userId = :userId ORDER BY createdAt DESC")
    suspend fun getFactsByUser(userId: String): List<BehaviorEpisodeActionFactEntity>

    /**
     * Removes only facts; outbox rows, reconciliation state and corrections each have their own
     * per-user delete.
     */
    @Query("DELETE FROM behavior_episode_action_facts WHERE userId = :userId")
    suspend fun deleteFactsByUser(userId: String)

    @Query("SELECT COUNT(*) FROM behavior_episode_action_facts WHERE userId = :userId")
    suspend fun countFacts(userId: String): Int

    // ── Reconciliation ────────────────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertReconciliationState(state: BehaviorEpisodeActionReconciliationState)

    /**
     * Reads the state written by upsertReconciliationState, whose REPLACE strategy removes any row
     * clashing on a key before inserting the new one.
     */
    @Query("SELECT * FROM behavior_episode_action_reconciliation_states WHERE userId = :userId LIMIT 1")
    suspend fun getReconciliationState(userId: String): BehaviorEpisodeActionReconciliationState?

    @Query("DELETE FROM behavior_episode_action_reconciliation_states WHERE userId = :userId")
    suspend fun deleteReconciliationStateByUser(userId: String)

    // ── Stats queries ─────────────────────────────────────────────────────────

    @Query("SELECT COUNT(*) FROM behavior_episode_action_outbox WHERE userId = :userId")
    suspend fun countOutbox(userId: String): Int

    /**
     * Unlike countPending, this counts rows even while they are leased, so an in-flight request
     * still counts toward the fact.
     */
    @Query("SELECT COUNT(*) FROM behavior_episode_action_outbox WHERE userId = :userId AND factId = :factId AND (status = 'pending' OR status = 'retryable' OR status = 'conflict' OR status = 'unknown')")
    suspend fun countPendingForFact(userId: String, factId: String): Int

    // ── Upsert helpers ────────────────────────────────────────────────────────

    @androidx.room.Transaction
    suspend fun upsertFact(entity: BehaviorEpisodeActionFactEntity) {
        // Update the existing row; insert only when no row was updated.
        if (updateFact(entity) == 0) {
            // Reached only when updateFact matched no row by primary key; ABORT makes any
            // constraint clash throw, which rolls back the transaction.
            insertFact(entity)
        }
    }

    // ── Outcome Correction CRUD ──────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertOutcomeCorrection(correction: BehaviorEpisodeOutcomeCorrection)

    /**
     * Null when the correction id is unknown for this user.
     */
    @Query("SELECT * FROM behavior_episode_outcome_corrections WHERE userId = :userId AND correctionId = :correctionId LIMIT 1")
    suspend fun getOutcomeCorrection(userId: String, correctionId: String): BehaviorEpisodeOutcomeCorrection?

    @Query("SELECT * FROM behavior_episode_outcome_corrections WHERE userId = :userId ORDER BY revision DESC")
    suspend fun getCorrectionsByUser(userId: String): List<BehaviorEpisodeOutcomeCorrection>

    /**
     * Returns the highest revision for the fact, or null if the fact has no corrections.
     */
    @Query("SELECT * FROM behavior_episode_outcome_corrections WHERE userId = :userId AND factId = :factId ORDER BY revision DESC LIMIT 1")
    suspend fun latestOutcomeCorrection(userId: String, factId: String): BehaviorEpisodeOutcomeCorrection?

    @Query("DELETE FROM behavior_episode_outcome_corrections WHERE userId = :userId AND correctionId = :correctionId AND status = 'failed_terminal'")
    suspend fun deleteOutcomeCorrection(userId: String, correctionId: String): Int

    /**
     * Unlike deleteOutcomeCorrection, which removes only 'failed_terminal' rows, this clears every
     * correction of the user.
     */
    @Query("DELETE FROM behavior_episode_outcome_corrections WHERE userId = :userId")
    suspend fun deleteOutcomeCorrectionsByUser(userId: String)

    @Query("SELECT COUNT(*) FROM behavior_episode_outcome_corrections WHERE userId = :userId")
    suspend fun countOutcomeCorrections(userId: String): Int

    /**
     * Sets 'acked' whatever the row's current status, keyed by fact and revision rather than
     * correctionId; returns 0 when that revision does not exist.
     */
    @Query("UPDATE behavior_episode_outcome_corrections SET status = 'acked', updatedAt = :ackedAt WHERE userId = :userId AND factId = :factId AND revision = :revision")
    suspend fun acknowledgeOutcomeCorrection(userId: String, factId: String, revision: Long, ackedAt: Long): Int

    /**
     * Matches the entity by primary key and returns how many rows changed, which upsertFact reads
     * as 0 for a missing row; ABORT makes a constraint clash throw.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateFact(fact: BehaviorEpisodeActionFactEntity): Int
}
