/*
 * Tracks, per user, a requested and an applied generation number for behavior fact projection,
 * plus pending targets and failure details. request, completeTargets and recordFailure delegate to
 * default bodies in BehaviorFactProjectionStateDao, and each runs inside its own transaction.
 * pendingUserIds then finds users whose requested generation is ahead of the applied one. get and
 * the adapter-based insert and update are one-shot calls.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.tortelix.bridavik.database.entities.BehaviorFactProjectionState
import kotlin.reflect.KClass

/**
 * BehaviorFactProjectionStateDao over behavior_fact_projection_states, one generation counter row
 * per user. The default request/completeTargets/recordFailure bodies run in one transaction each.
 */
class BehaviorFactProjectionStateDao_Impl(
    private val __db: RoomDatabase,
) : BehaviorFactProjectionStateDao {
    private val __insertAdapterOfBehaviorFactProjectionState = BehaviorFactProjectionStateInsertAdapter()

    private val __updateAdapterOfBehaviorFactProjectionState = BehaviorFactProjectionStateUpdateAdapter()

    override suspend fun insert(state: BehaviorFactProjectionState) = performSuspending(__db, false, true) {
        __insertAdapterOfBehaviorFactProjectionState.insert(it, state)
    }

    override suspend fun update(state: BehaviorFactProjectionState): Int = performSuspending(__db, false, true) {
        __updateAdapterOfBehaviorFactProjectionState.handle(it, state)
    }

    override suspend fun get(userId: String): BehaviorFactProjectionState? = performSuspending(__db, true, false) {
        // LIMIT 1 reads at most one row for the user. appliedAt, lastFailureTarget and
        // lastFailureAt are the nullable columns.
        it.queryFirst("SELECT * FROM behavior_fact_projection_states WHERE userId = ? LIMIT 1", userId) { s ->
            BehaviorFactProjectionState(
                userId = s.text("userId"),
                requestedGeneration = s.long("requestedGeneration"),
                appliedGeneration = s.long("appliedGeneration"),
                pendingTargets = s.long("pendingTargets"),
                lastMutationKind = s.text("lastMutationKind"),
                requestedAt = s.long("requestedAt"),
                appliedAt = s.longOrNull("appliedAt"),
                failureCount = s.int("failureCount"),
                lastFailureTarget = s.textOrNull("lastFailureTarget"),
                lastFailureAt = s.longOrNull("lastFailureAt"),
            )
        }
    }

    /**
     * The transaction makes the read-then-write default body atomic. It returns a Long from that
     * body.
     */
    override suspend fun request(userId: String, targets: Long, mutationKind: String, requestedAt: Long): Long =
        performInTransactionSuspending(__db) {
            super.request(userId, targets, mutationKind, requestedAt)
        }

    /**
     * generation is passed through to the default body, which decides how a completion for that
     * generation is applied.
     */
    override suspend fun completeTargets(userId: String, generation: Long, completed: Long, appliedAt: Long) =
        performInTransactionSuspending(__db) {
            super.completeTargets(userId, generation, completed, appliedAt)
        }

    override suspend fun recordFailure(userId: String, generation: Long, target: String, failedAt: Long) =
        performInTransactionSuspending(__db) {
            super.recordFailure(userId, generation, target, failedAt)
        }

    override suspend fun pendingUserIds(): List<String> = performSuspending(__db, true, false) {
        // A user counts as pending while requestedGeneration exceeds appliedGeneration, for
        // example 5 against 3. The oldest requestedAt comes first.
        it.queryList("SELECT userId FROM behavior_fact_projection_states WHERE requestedGeneration > appliedGeneration ORDER BY requestedAt ASC") { s ->
            s.getText(0)
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
