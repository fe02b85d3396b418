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
     * Hits only when all four keys match; a different signalContextKey for the same step is a
     * miss.
     */
    @Query("""
        SELECT * FROM behavior_episode_recommendation_cache
        WHERE userId = :userId
          AND episodeId = :episodeId
          AND stepKey = :stepKey
          AND signalContextKey = :contextKey
        LIMIT 1
    """)
    suspend fun get(
        userId: String,
        episodeId: String,
        stepKey: String,
        contextKey: String,
    ): BehaviorEpisodeRecommendationCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(cache: BehaviorEpisodeRecommendationCache)

    /**
     * At most two rows of the same episode from other steps, most recently updated first. The
     * current stepKey is always excluded.
     */
    @Query("""
        SELECT * FROM behavior_episode_recommendation_cache
        WHERE userId = :userId
          AND episodeId = :episodeId
          AND stepKey <> :stepKey
        ORDER BY updatedAt DESC
        LIMIT 2
    """)
    suspend fun getNextDecisionHeads(
        userId: String,
        episodeId: String,
        stepKey: String,
    ): List<BehaviorEpisodeRecommendationCache>

    /**
     * Open NEXT-kind decisions only (no end reason set), newest update first, across every episode
     * of the user.
     */
    @Query("""
        SELECT * FROM behavior_episode_recommendation_cache
        WHERE userId = :userId
          AND ${BRECF.STEP_KIND} = 'NEXT'
          AND ${BRECF.DECISION_END_REASON} IS NULL
        ORDER BY updatedAt DESC
    """)
    suspend fun nextDecisions(userId: String): List<BehaviorEpisodeRecommendationCache>

    @Query("SELECT * FROM behavior_episode_recommendation_cache WHERE recommendationId = :recommendationId AND userId = :userId LIMIT 1")
    suspend fun getByRecommendationId(userId: String, recommendationId: String): BehaviorEpisodeRecommendationCache?

    @Query("SELECT * FROM behavior_episode_recommendation_cache WHERE ${BRECF.STEP_KIND} = 'NEXT' AND ${BRECF.DECISION_END_REASON} IS NULL ORDER BY createdAt ASC")
    suspend fun allNextDecisions(): List<BehaviorEpisodeRecommendationCache>

    @Query("DELETE FROM behavior_episode_recommendation_cache WHERE recommendationId = :recommendationId AND userId = :userId")
    suspend fun deleteByRecommendationId(userId: String, recommendationId: String)

    @Query("DELETE FROM behavior_episode_recommendation_cache WHERE userId = :userId")
    suspend fun deleteCacheByUser(userId: String)

    /**
     * REPLACE overwrites an existing anchor row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun anchor(anchor: BehaviorEpisodeRecommendationAnchor)

    @Query("DELETE FROM behavior_episode_recommendation_anchor WHERE userId = :userId")
    suspend fun deleteAnchorByUser(userId: String)

    /**
     * Both deletes run in one transaction, so the anchor and cache tables for a user are cleared
     * together or not at all.
     */
    @Transaction
    suspend fun deleteByUser(userId: String) {
        deleteAnchorByUser(userId)
        deleteCacheByUser(userId)
    }
}
