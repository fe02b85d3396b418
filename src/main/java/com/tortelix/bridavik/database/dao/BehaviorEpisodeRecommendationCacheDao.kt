/*
 * Room access for a per-user cache of episode recommendations and its anchor table. Cache lookups
 * key on user, episode type, episode id and slot key, and rows can also be found or removed by
 * recommendation instance id. Some rows carry next-decision JSON, which several queries select on.
 * deleteByUser clears both the anchor and the cache for a user in one transaction.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationAnchor
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache

@Dao
interface BehaviorEpisodeRecommendationCacheDao {

    /**
     * Hits only when all four keys match; a different slotKey of the same episode is a miss.
     */
    @Query("""
        SELECT * FROM behavior_episode_recommendation_cache
        WHERE userId = :userId
          AND episodeType = :episodeType
          AND episodeId = :episodeId
          AND slotKey = :slotKey
    """)
    /**
     * Returns null on a miss; when several rows match, Room returns the first one.
     */
    suspend fun get(
        userId: String,
        episodeType: String,
        episodeId: String,
        slotKey: String,
    ): BehaviorEpisodeRecommendationCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(cache: BehaviorEpisodeRecommendationCache)

    /**
     * At most two rows of the episode that still hold next-decision JSON; the _Impl narrows them to
     * the heads reachable from the episode's anchor.
     */
    @Query("""
        SELECT * FROM behavior_episode_recommendation_cache
        WHERE userId = :userId
          AND episodeType = :episodeType
          AND episodeId = :episodeId
          AND nextDecisionJson IS NOT NULL
        LIMIT 2
    """)
    /**
     * With no ORDER BY, SQLite decides which two rows come back when more than two qualify.
     */
    suspend fun getNextDecisionHeads(
        userId: String,
        episodeType: String,
        episodeId: String,
    ): List<BehaviorEpisodeRecommendationCache>

    /**
     * Rows that still hold next-decision JSON, across every episode of the user.
     */
    @Query("""
        SELECT * FROM behavior_episode_recommendation_cache
        WHERE userId = :userId
          AND nextDecisionJson IS NOT NULL
    """)
    /**
     * Unlike getNextDecisionHeads, this has no row limit.
     */
    suspend fun nextDecisions(userId: String): List<BehaviorEpisodeRecommendationCache>

    /**
     * Returns the first matching row, or null when the id is unknown for this user.
     */
    @Query("SELECT * FROM behavior_episode_recommendation_cache WHERE userId = :userId AND recommendationInstanceId = :recommendationInstanceId LIMIT 1")
    suspend fun getByRecommendationId(userId: String, recommendationInstanceId: String): BehaviorEpisodeRecommendationCache?

    @Query("SELECT * FROM behavior_episode_recommendation_cache WHERE nextDecisionJson IS NOT NULL")
    suspend fun allNextDecisions(): List<BehaviorEpisodeRecommendationCache>

    /**
     * Does nothing when no row carries that recommendation id.
     */
    @Query("DELETE FROM behavior_episode_recommendation_cache WHERE userId = :userId AND recommendationInstanceId = :recommendationInstanceId")
    suspend fun deleteByRecommendationId(userId: String, recommendationInstanceId: String)

    /**
     * Removes only cache rows; deleteByUser also clears the anchor.
     */
    @Query("DELETE FROM behavior_episode_recommendation_cache WHERE userId = :userId")
    suspend fun deleteCacheByUser(userId: String)

    /**
     * With REPLACE, writing an anchor whose key already exists overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun anchor(anchor: BehaviorEpisodeRecommendationAnchor)

    @Query("DELETE FROM behavior_episode_recommendation_anchor WHERE userId = :userId")
    suspend fun deleteAnchorByUser(userId: String)

    /**
     * Both deletes share one transaction, so if either throws, neither deletion is kept.
     */
    @Transaction
    suspend fun deleteByUser(userId: String) {
        deleteAnchorByUser(userId)
        deleteCacheByUser(userId)
    }
}
