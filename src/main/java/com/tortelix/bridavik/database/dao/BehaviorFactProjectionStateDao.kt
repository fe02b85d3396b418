/*
 * Keeps one projection-state row per user, which tracks a requested generation and an applied
 * generation plus a bit set of pending targets. A call to request bumps the generation and ORs new
 * target bits into the pending set. Workers then pass that returned generation to completeTargets
 * or recordFailure, and both calls do nothing once a newer request has bumped the generation. The
 * pendingUserIds query lists users whose requested generation is ahead of the applied one.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortelix.bridavik.database.entities.BehaviorFactProjectionState

@Dao
interface BehaviorFactProjectionStateDao {
    /**
     * ABORT makes inserting a second row for the same key fail instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(state: BehaviorFactProjectionState)

    /**
     * The returned count is the number of rows matched, and request relies on zero meaning the
     * user has no row yet.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(state: BehaviorFactProjectionState): Int

    @Query("SELECT * FROM behavior_fact_projection_states WHERE userId = :userId LIMIT 1")
    suspend fun get(userId: String): BehaviorFactProjectionState?

    /**
     * Bumps the requested generation for the user, merging [targets] into any
     * pending ones, and returns the new generation.
     */
    @Transaction
    suspend fun request(
        userId: String,
        targets: Long,
        mutationKind: String,
        requestedAt: Long,
    ): Long {
        val current = get(userId)
        // The first request for a user yields 1, and a stored requestedGeneration of 4 yields 5.
        val nextGeneration = (current?.requestedGeneration ?: 0L) + 1
        val state = if (current == null) {
            // A new row starts with appliedGeneration 0, so it shows up in pendingUserIds right
            // away.
            BehaviorFactProjectionState(
                userId = userId,
                requestedGeneration = nextGeneration,
                appliedGeneration = 0,
                pendingTargets = targets,
                lastMutationKind = mutationKind,
                requestedAt = requestedAt,
            )
        } else {
            current.copy(
                requestedGeneration = nextGeneration,
                pendingTargets = current.pendingTargets or targets,
                lastMutationKind = mutationKind,
                requestedAt = requestedAt,
            )
        }
        // Update first; insert only when no existing row was matched.
        if (update(state) == 0) {
            insert(state)
        }
        return nextGeneration
    }

    @Transaction
    suspend fun completeTargets(
        userId: String,
        generation: Long,
        completed: Long,
        appliedAt: Long,
    ) {
        val current = get(userId) ?: return
        // A completion reported for an older generation is dropped, and its bits stay pending for
        // the newer one.
        if (current.requestedGeneration != generation) return
        // Completed bits are cleared from the pending set, so pending 0b0111 with completed 0b0011
        // leaves 0b0100, which is not fully applied.
        val remaining = current.pendingTargets and completed.inv()
        val fullyApplied = remaining == 0L
        update(
            current.copy(
                appliedGeneration = if (fullyApplied) generation else current.appliedGeneration,
                pendingTargets = remaining,
                appliedAt = if (fullyApplied) appliedAt else current.appliedAt,
                failureCount = if (fullyApplied) 0 else current.failureCount,
                lastFailureTarget = if (fullyApplied) null else current.lastFailureTarget,
                lastFailureAt = if (fullyApplied) null else current.lastFailureAt,
            ),
        )
    }

    @Transaction
    suspend fun recordFailure(
        userId: String,
        generation: Long,
        target: String,
        failedAt: Long,
    ) {
        val current = get(userId) ?: return
        // As in completeTargets, a failure for a superseded generation is ignored and does not
        // count.
        if (current.requestedGeneration != generation) return
        update(
            current.copy(
                failureCount = current.failureCount + 1,
                lastFailureTarget = target,
                lastFailureAt = failedAt,
            ),
        )
    }

    @Query(
        "SELECT userId FROM behavior_fact_projection_states " +
            "WHERE requestedGeneration > appliedGeneration ORDER BY requestedAt ASC",
    )
    /**
     * Results are ordered oldest request first, so the user who has waited longest comes first.
     */
    suspend fun pendingUserIds(): List<String>
}
