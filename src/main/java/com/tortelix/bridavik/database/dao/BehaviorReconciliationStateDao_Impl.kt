/*
 * Stores one reconciliation cursor row per user in behavior_reconciliation_states. get reads the
 * row, with a cursor that may be null. insert and update go through entity adapters. upsert runs
 * the default body from BehaviorReconciliationStateDao inside one transaction. deleteByUser
 * removes the user's row.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.tortelix.bridavik.database.entities.BehaviorReconciliationState
import kotlin.reflect.KClass

/**
 * BehaviorReconciliationStateDao over behavior_reconciliation_states, one cursor row per user.
 */
class BehaviorReconciliationStateDao_Impl(
    private val __db: RoomDatabase,
) : BehaviorReconciliationStateDao {
    private val __insertAdapterOfBehaviorReconciliationState = BehaviorReconciliationStateInsertAdapter()

    private val __updateAdapterOfBehaviorReconciliationState = BehaviorReconciliationStateUpdateAdapter()

    override suspend fun insert(state: BehaviorReconciliationState) = performSuspending(__db, false, true) {
        __insertAdapterOfBehaviorReconciliationState.insert(it, state)
    }

    /**
     * Returns the number of rows changed, so 0 means no row matched.
     */
    override suspend fun update(state: BehaviorReconciliationState): Int = performSuspending(__db, false, true) {
        __updateAdapterOfBehaviorReconciliationState.handle(it, state)
    }

    /**
     * The transaction keeps the default body's steps together, so no other write can land between
     * them.
     */
    override suspend fun upsert(state: BehaviorReconciliationState) = performInTransactionSuspending(__db) {
        super.upsert(state)
    }

    override suspend fun get(userId: String): BehaviorReconciliationState? = performSuspending(__db, true, false) {
        // Returns null when the user has no row. A row that exists may still hold a null cursor.
        it.queryFirst("SELECT * FROM behavior_reconciliation_states WHERE userId = ?", userId) { s ->
            BehaviorReconciliationState(
                userId = s.text("userId"),
                cursor = s.textOrNull("cursor"),
                updatedAt = s.long("updatedAt"),
            )
        }
    }

    override suspend fun deleteByUser(userId: String) = performSuspending(__db, false, true) {
        it.execute("DELETE FROM behavior_reconciliation_states WHERE userId = ?", userId)
        Unit
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
