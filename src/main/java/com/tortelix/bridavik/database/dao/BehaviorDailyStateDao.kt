/*
 * Room DAO for one BehaviorDailyState row per user and local date. get reads that row, insert and
 * update write it and abort on a conflict, upsert chooses between the two, and deleteByUser clears
 * all of a user's days.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortelix.bridavik.database.entities.BehaviorDailyState

@Dao
interface BehaviorDailyStateDao {

    @Query("SELECT * FROM behavior_daily_states WHERE userId = :userId AND localDate = :localDate")
    suspend fun get(userId: String, localDate: String): BehaviorDailyState?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(state: BehaviorDailyState)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(state: BehaviorDailyState): Int

    @Transaction
    suspend fun upsert(state: BehaviorDailyState) {
        // update returns 0 when no row has this userId and localDate, and only then is the state
        // inserted, inside the same transaction.
        if (update(state) == 0) insert(state)
    }

    @Query("DELETE FROM behavior_daily_states WHERE userId = :userId")
    suspend fun deleteByUser(userId: String)
}
