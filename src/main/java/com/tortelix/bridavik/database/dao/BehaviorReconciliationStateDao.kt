/*
 * Stores one reconciliation cursor per user and writes it with an update-then-insert upsert. The
 * update matches on userId, and a new row is inserted only when the update touches none. Both
 * steps run in one transaction, so no other write lands between them.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortelix.bridavik.database.entities.BehaviorReconciliationState

@Dao
interface BehaviorReconciliationStateDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(state: BehaviorReconciliationState)

    @Update
    suspend fun update(state: BehaviorReconciliationState): Int

    @Transaction
    suspend fun upsert(state: BehaviorReconciliationState) {
        // 0 rows updated means no row for this userId exists yet, so the insert follows.
        if (update(state) == 0) {
            insert(state)
        }
    }

    @Query("SELECT * FROM behavior_reconciliation_states WHERE userId = :userId")
    suspend fun get(userId: String): BehaviorReconciliationState?

    @Query("DELETE FROM behavior_reconciliation_states WHERE userId = :userId")
    suspend fun deleteByUser(userId: String)
}
