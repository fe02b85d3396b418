/*
 * Room access to the single paid activation flow row and to a queue of pending commands that is
 * read lowest id first.
 */
package com.tortelix.bridavik.analytics.activation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PaidActivationDao {
    /**
     * Returns null when no row has this slot; calls without an id read the "current" slot.
     */
    @Query("SELECT * FROM $PAID_ACTIVATION_FLOW_TABLE WHERE slot = :id LIMIT 1")
    suspend fun flow(id: String = "current"): PaidActivationFlowEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertFlow(entity: PaidActivationFlowEntity): Long

    @Update
    suspend fun updateFlow(entity: PaidActivationFlowEntity)

    /**
     * Returns the command with the lowest id, or null when the table is empty; the row stays until
     * deleteCommand removes it.
     */
    @Query("SELECT * FROM $PAID_ACTIVATION_COMMAND_TABLE ORDER BY id ASC LIMIT 1")
    suspend fun nextCommand(): PaidActivationCommandEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertCommand(entity: PaidActivationCommandEntity): Long

    @Query("DELETE FROM $PAID_ACTIVATION_COMMAND_TABLE WHERE id = :id")
    suspend fun deleteCommand(id: Long)
}
