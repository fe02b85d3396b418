/*
 * Reads and writes relapse-state rows keyed by userId and submissionId. Rows link into chains
 * through successorSubmissionId, and a row whose successor is NULL counts as active. Active rows
 * and their latest occurredAt can be read once or observed as Flows. Recursive queries walk a
 * chain backwards to its root or forwards from a row. The two conditional UPDATEs change state
 * only when their WHERE guards hold, and they return the number of rows changed so callers can
 * tell whether a transition took effect.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import kotlinx.coroutines.flow.Flow

@Dao
interface BehaviorRelapseStateDao {

    /**
     * Matches at most one row for the userId and submissionId pair, and returns null when none
     * exists.
     */
    @Query("SELECT * FROM behavior_relapse_states WHERE userId = :userId AND submissionId = :submissionId")
    suspend fun get(userId: String, submissionId: String): BehaviorRelapseState?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(state: BehaviorRelapseState)

    /**
     * Room matches the row by the entity's primary key and returns how many rows changed; upsert
     * relies on a zero count to mean the row is absent.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(state: BehaviorRelapseState): Int

    // Inserts the row only when no existing row was updated.
    suspend fun upsert(state: BehaviorRelapseState) {
        // Because insert uses ABORT, a row that appears between the update and the insert makes
        // the insert throw instead of overwriting it.
        if (update(state) == 0) {
            insert(state)
        }
    }

    @Query("""
        SELECT * FROM behavior_relapse_states
        WHERE userId = :userId
          AND successorSubmissionId IS NULL
        ORDER BY occurredAt DESC, submissionId DESC
    """)
    /**
     * Only active rows are returned, newest occurredAt first, with ties ordered by descending
     * submissionId so the order is stable; the Flow emits again after the table changes.
     */
    fun observeActiveRows(userId: String): Flow<List<BehaviorRelapseState>>

    @Query("""
        SELECT MAX(occurredAt) FROM behavior_relapse_states
        WHERE userId = :userId
          AND successorSubmissionId IS NULL
    """)
    /**
     * MAX yields NULL when the user has no active rows, so the result is null in that case.
     */
    suspend fun getLatestActiveOccurredAt(userId: String): Long?

    @Query("""
        SELECT MAX(occurredAt) FROM behavior_relapse_states
        WHERE userId = :userId
          AND successorSubmissionId IS NULL
    """)
    /**
     * Runs the same query as getLatestActiveOccurredAt but as a Flow that re-emits on table
     * changes.
     */
    fun observeLatestActiveOccurredAt(userId: String): Flow<Long?>

    @Query("""
        SELECT * FROM behavior_relapse_states
        WHERE userId = :userId
          AND submissionId = (
            SELECT successorSubmissionId FROM behavior_relapse_states
            WHERE userId = :userId AND submissionId = :submissionId
          )
    """)
    /**
     * The subquery looks up the given row's successorSubmissionId, so the result is null when that
     * row is missing or has no successor.
     */
    suspend fun getSuccessor(userId: String, submissionId: String): BehaviorRelapseState?

    @Query("""
        WITH RECURSIVE chain(userId, submissionId, depth) AS (
            SELECT userId, submissionId, 0 FROM behavior_relapse_states
            WHERE userId = :userId AND submissionId = :submissionId
            UNION ALL
            SELECT row.userId, row.submissionId, chain.depth + 1
            FROM behavior_relapse_states row
            INNER JOIN chain
            ON row.userId = chain.userId AND row.successorSubmissionId = chain.submissionId
        )
        SELECT submissionId FROM chain ORDER BY depth DESC, submissionId DESC LIMIT 1
    """)
    /**
     * Walks backwards by repeatedly finding the row whose successor is the current one and
     * counting depth; for A→B→C, starting at C gives C at depth 0, B at 1 and A at 2, so A is
     * returned, a row with no predecessor returns itself, a missing start row returns null, and
     * rows at equal depth go to the larger submissionId.
     */
    suspend fun getChainRootSubmissionId(userId: String, submissionId: String): String?

    @Query("""
        WITH RECURSIVE chain(userId, submissionId, occurredAt, successorSubmissionId, writeState, payloadHash, deletionId) AS (
            SELECT userId, submissionId, occurredAt, successorSubmissionId, writeState, payloadHash, deletionId
            FROM behavior_relapse_states
            WHERE userId = :userId AND submissionId = :submissionId
            UNION ALL
            SELECT predecessor.userId, predecessor.submissionId, predecessor.occurredAt, predecessor.successorSubmissionId,
                   predecessor.writeState, predecessor.payloadHash, predecessor.deletionId
            FROM behavior_relapse_states predecessor
            INNER JOIN chain
            ON predecessor.userId = chain.userId AND chain.successorSubmissionId = predecessor.submissionId
        )
        SELECT userId, submissionId, occurredAt, successorSubmissionId, writeState, payloadHash, deletionId
        FROM chain
        ORDER BY rowid DESC
        LIMIT 1
    """)
    /**
     * Starts at the given row and follows successorSubmissionId forward, joining each row whose
     * submissionId equals the current successor; a missing start row yields null.
     */
    suspend fun getChainHead(userId: String, submissionId: String): BehaviorRelapseState?

    @Query("""
        UPDATE behavior_relapse_states
        SET successorSubmissionId = :successorSubmissionId,
            writeState = 'superseded',
            pendingDeletionId = NULL,
            pendingUpdatedAtEpochMillis = :updatedAtEpochMillis
        WHERE userId = :userId AND submissionId = :submissionId
          AND successorSubmissionId IS NULL
          AND writeState = 'synced'
          AND pendingDeletionId IS NULL
    """)
    /**
     * Acts only on an active, synced row with no pending deletion, linking it to its successor and
     * stamping the time; a return of 0 means the row is missing or one of those guards failed.
     */
    suspend fun markSuperseded(
        userId: String,
        submissionId: String,
        successorSubmissionId: String,
        updatedAtEpochMillis: Long
    ): Int

    @Query("""
        UPDATE behavior_relapse_states
        SET writeState = 'pending_deletion',
            pendingDeletionId = :deletionId,
            pendingUpdatedAtEpochMillis = :updatedAtEpochMillis
        WHERE userId = :userId AND submissionId = :submissionId
          AND successorSubmissionId IS NULL
          AND writeState IN ('synced','pending_mark','pending_update')
    """)
    /**
     * Moves an active row in synced, pending_mark or pending_update state to pending_deletion and
     * records the deletion id; it returns 0 when the row is superseded, already pending deletion,
     * in another state or missing.
     */
    suspend fun markPendingDeletion(
        userId: String,
        submissionId: String,
        deletionId: String,
        updatedAtEpochMillis: Long
    ): Int

    /**
     * Includes superseded rows as well as active ones, newest first.
     */
    @Query("SELECT * FROM behavior_relapse_states WHERE userId = :userId ORDER BY occurredAt DESC, submissionId DESC")
    suspend fun getAllByUser(userId: String): List<BehaviorRelapseState>

    /**
     * Removes every row for the user, active or not, inside one transaction.
     */
    @Transaction
    @Query("DELETE FROM behavior_relapse_states WHERE userId = :userId")
    suspend fun deleteAllByUser(userId: String)
}
