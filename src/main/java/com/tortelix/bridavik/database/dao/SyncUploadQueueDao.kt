/*
 * Room DAO for a per-user upload queue whose rows are identified by userId, kind and queueKey and
 * move between the PENDING and IN_FLIGHT states. The conditional updates and deletes act only
 * while the row still holds the expected state, so a worker that lost a race changes nothing.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortelix.bridavik.database.entities.SyncUploadEntry

@Dao
interface SyncUploadQueueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertEntry(entry: SyncUploadEntry)

    /**
     * Returns only PENDING entries, oldest first by createdAt, and at most limit rows.
     */
    @Query("SELECT * FROM sync_upload_queue WHERE userId = :userId AND state = 'PENDING' ORDER BY createdAt ASC LIMIT :limit")
    suspend fun getPendingBatch(userId: String, limit: Int): List<SyncUploadEntry>

    @Query("SELECT COUNT(*) FROM sync_upload_queue WHERE userId = :userId AND state = 'PENDING'")
    suspend fun getPendingCount(userId: String): Int

    @Query("SELECT COUNT(*) FROM sync_upload_queue WHERE userId = :userId AND state = 'IN_FLIGHT'")
    suspend fun getInFlightCount(userId: String): Int

    @Query("SELECT * FROM sync_upload_queue WHERE userId = :userId AND kind = :kind AND queueKey = :key")
    suspend fun getEntry(userId: String, kind: String, key: String): SyncUploadEntry?

    @Query("UPDATE sync_upload_queue SET state = :newState, lastError = :error, updatedAt = :updatedAt WHERE userId = :userId AND kind = :kind AND queueKey = :key AND state = :expectedState")
    suspend fun updateStateIfCurrent(
        userId: String,
        kind: String,
        key: String,
        expectedState: String,
        newState: String,
        error: String?,
        updatedAt: Long,
    )

    /**
     * Returns the number of rows changed. A result of 1 means this caller claimed the entry; 0
     * means its state was no longer the given one or the entry is gone.
     */
    @Query("UPDATE sync_upload_queue SET state = 'IN_FLIGHT', updatedAt = :ts WHERE userId = :userId AND kind = :kind AND queueKey = :key AND state = :state")
    suspend fun markInFlightIfCurrent(
        userId: String,
        kind: String,
        key: String,
        state: String,
        ts: Long,
    ): Int

    @Query("DELETE FROM sync_upload_queue WHERE userId = :userId AND kind = :kind AND queueKey = :key AND state = :expectedState")
    suspend fun deleteIfCurrent(userId: String, kind: String, key: String, expectedState: String)

    /**
     * Removes the entry whatever its state, unlike deleteIfCurrent.
     */
    @Query("DELETE FROM sync_upload_queue WHERE userId = :userId AND kind = :kind AND queueKey = :key")
    suspend fun deleteByIdentity(userId: String, kind: String, key: String)

    /**
     * timeoutMillis is a cutoff time, not a duration. IN_FLIGHT rows last touched before it go
     * back to PENDING and are stamped with nowMillis.
     */
    @Query("UPDATE sync_upload_queue SET state = 'PENDING', updatedAt = :nowMillis WHERE userId = :userId AND state = 'IN_FLIGHT' AND updatedAt < :timeoutMillis")
    suspend fun resetTimedOutInFlight(userId: String, timeoutMillis: Long, nowMillis: Long = System.currentTimeMillis())

    @Query("DELETE FROM sync_upload_queue WHERE userId = :userId")
    suspend fun clearForUser(userId: String)
}
