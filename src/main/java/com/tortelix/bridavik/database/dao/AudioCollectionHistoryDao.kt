/*
 * Declares play-progress storage per user, collection and type string in audio_collection_history.
 * It offers ignore and replace inserts, a progress update, lookups and deletes. getByUserIdFlow is
 * the one member that returns a Flow.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import com.tortelix.bridavik.database.entities.AudioCollectionHistory
import kotlinx.coroutines.flow.Flow

/**
 * Play progress per user, collection and AudioHistoryType, table audio_collection_history;
 * AudioCollectionHistoryDao_Impl holds the SQL.
 */
@Dao
interface AudioCollectionHistoryDao {
    suspend fun insertIgnore(history: AudioCollectionHistory): Long
    suspend fun upsert(history: AudioCollectionHistory): Long
    suspend fun delete(history: AudioCollectionHistory)
    suspend fun update(history: AudioCollectionHistory)
    /**
     * Finds the row by user, collection and type and sets progress and updatedAt there. The row id
     * is not used.
     */
    suspend fun updateProgress(userId: String, collectionId: String, type: String, progress: Int, updatedAt: Long)
    suspend fun getById(id: Long): AudioCollectionHistory?
    suspend fun getByUserAndCollectionAndType(userId: String, collectionId: String, type: String): AudioCollectionHistory?
    suspend fun getByUserAndCollection(userId: String, collectionId: String): List<AudioCollectionHistory>
    suspend fun getByUserId(userId: String): List<AudioCollectionHistory>
    fun getByUserIdFlow(userId: String): Flow<List<AudioCollectionHistory>>
    /**
     * Nullable, so a missing row can be told apart from a progress of 0.
     */
    suspend fun getProgress(userId: String, collectionId: String, type: String): Int?
    suspend fun deleteByUserAndCollection(userId: String, collectionId: String): Int
    suspend fun deleteByUserId(userId: String): Int
    /**
     * Returns a count rather than a Boolean.
     */
    suspend fun exists(userId: String, collectionId: String, type: String): Int
}
