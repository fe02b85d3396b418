/*
 * Room DAO that stores a per-user long-term change projection across three tables: one state row,
 * current projection rows and cached checkpoints. Reads go through rows, which bundles all three.
 * Writes go through applySync, which in one transaction can clear and then refill the current and
 * checkpoint rows before saving state. clearAccount deletes every row the user has in all three
 * tables.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.tortelix.bridavik.database.entities.LongTermChangeCheckpointCacheEntity
import com.tortelix.bridavik.database.entities.LongTermChangeCurrentProjectionEntity
import com.tortelix.bridavik.database.entities.LongTermChangeProjectionStateEntity

@Dao
interface LongTermChangeProjectionDao {
    @Query("SELECT * FROM long_term_change_projection_state WHERE user_id = :userId LIMIT 1")
    suspend fun state(userId: String): LongTermChangeProjectionStateEntity?

    @Query(
        "SELECT * FROM long_term_change_current_projection WHERE user_id = :userId AND lifecycle_status = 'active' AND current_state != 'resolved' ORDER BY updated_at_epoch_millis DESC LIMIT 1",
    )
    /**
     * Returns the most recently updated row that is active and not resolved, or null when no row
     * matches.
     */
    suspend fun current(userId: String): LongTermChangeCurrentProjectionEntity?

    @Query("SELECT * FROM long_term_change_checkpoint_cache WHERE user_id = :userId ORDER BY checkpoint_time_epoch_millis DESC LIMIT 3")
    suspend fun checkpoints(userId: String): List<LongTermChangeCheckpointCacheEntity>

    /**
     * Inserts the row, or replaces it when its primary key already exists.
     */
    @Upsert
    suspend fun upsertState(entity: LongTermChangeProjectionStateEntity)

    @Upsert
    suspend fun upsertCurrent(entity: LongTermChangeCurrentProjectionEntity)

    @Upsert
    suspend fun upsertCheckpoints(entities: List<LongTermChangeCheckpointCacheEntity>)

    @Query("DELETE FROM long_term_change_current_projection WHERE user_id = :userId")
    suspend fun deleteCurrent(userId: String)

    @Query("DELETE FROM long_term_change_checkpoint_cache WHERE user_id = :userId")
    suspend fun deleteCheckpoints(userId: String)

    @Query("DELETE FROM long_term_change_checkpoint_cache WHERE user_id = :userId AND checkpoint_id = :checkpointId")
    suspend fun deleteCheckpoint(
        userId: String,
        checkpointId: String,
    )

    @Query("DELETE FROM long_term_change_projection_state WHERE user_id = :userId")
    suspend fun deleteState(userId: String)

    /**
     * Returns null when the user has no state row, even if current or checkpoint rows still exist;
     * otherwise current may be null and checkpoints holds at most three rows, newest first.
     */
    @Transaction
    suspend fun rows(userId: String): LongTermChangeProjectionRows? =
        state(userId)?.let { projection ->
            LongTermChangeProjectionRows(
                state = projection,
                current = current(userId),
                checkpoints = checkpoints(userId),
            )
        }

    @Transaction
    suspend fun applySync(
        state: LongTermChangeProjectionStateEntity,
        current: LongTermChangeCurrentProjectionEntity?,
        replaceCurrent: Boolean,
        checkpointsToUpsert: List<LongTermChangeCheckpointCacheEntity>,
        checkpointIdsToDelete: List<String>,
        replaceCheckpoints: Boolean,
    ) {
        // The delete runs before the upsert, so replaceCurrent with a null current leaves the user
        // with no current row.
        if (replaceCurrent) deleteCurrent(state.userId)
        current?.let { upsertCurrent(it) }
        if (replaceCheckpoints) deleteCheckpoints(state.userId)
        // Deletes run before upserts, so an ID found in both lists ends up stored.
        checkpointIdsToDelete.distinct().forEach { deleteCheckpoint(state.userId, it) }
        if (checkpointsToUpsert.isNotEmpty()) upsertCheckpoints(checkpointsToUpsert)
        // State is saved last in the transaction, so a failure in any earlier step rolls the whole
        // sync back.
        upsertState(state)
    }

    @Transaction
    suspend fun clearAccount(userId: String) {
        deleteCurrent(userId)
        deleteCheckpoints(userId)
        deleteState(userId)
    }
}
