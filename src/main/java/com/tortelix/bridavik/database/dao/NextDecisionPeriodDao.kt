/*
 * Room data access for two per-user tables. The first is a cache of decision periods keyed by
 * user, scope and period. The second is an outbox of requests keyed by user and request id. Cache
 * rows are found by key, by source, or by a window that overlaps a given start and end (both ends
 * inclusive), and are written with replace-on-conflict. Outbox rows are inserted once, read while
 * pending, and moved out of pending by finishOutbox. All queries except allCaches filter by
 * userId, and deleteByUser clears both tables for a user together.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tortelix.bridavik.database.entities.NextDecisionPeriodCacheEntity
import com.tortelix.bridavik.database.entities.NextDecisionPeriodOutboxEntity

@Dao
interface NextDecisionPeriodDao {
    /**
     * Ordering by scope and then periodId gives each user's cache list a stable order.
     */
    @Query("SELECT * FROM next_decision_period_cache WHERE userId = :userId ORDER BY scope, periodId")
    suspend fun caches(userId: String): List<NextDecisionPeriodCacheEntity>

    /**
     * This is the only read here that is not limited to one user, so it returns cache rows for
     * every account.
     */
    @Query("SELECT * FROM next_decision_period_cache")
    suspend fun allCaches(): List<NextDecisionPeriodCacheEntity>

    /**
     * This is the same three-column key that deleteCache removes by, and null means no row for
     * that exact combination.
     */
    @Query("SELECT * FROM next_decision_period_cache WHERE userId = :userId AND scope = :scope AND periodId = :periodId")
    suspend fun cache(userId: String, scope: String, periodId: String): NextDecisionPeriodCacheEntity?

    @Query("SELECT * FROM next_decision_period_cache WHERE userId = :userId AND sourceId = :sourceId")
    suspend fun cacheBySource(userId: String, sourceId: String): NextDecisionPeriodCacheEntity?

    @Query("SELECT * FROM next_decision_period_cache WHERE userId = :userId AND scope = :scope AND windowStartedAt <= :windowEnd AND :windowStart <= windowExpiresAt")
    suspend fun overlappingCache(userId: String, scope: String, windowStart: Long, windowEnd: Long): NextDecisionPeriodCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertCache(entity: NextDecisionPeriodCacheEntity)

    @Query("DELETE FROM next_decision_period_cache WHERE userId = :userId AND scope = :scope AND periodId = :periodId")
    suspend fun deleteCache(userId: String, scope: String, periodId: String)

    @Query("DELETE FROM next_decision_period_cache WHERE userId = :userId")
    suspend fun deleteCacheByUser(userId: String)

    /**
     * ABORT makes an insert with a conflicting key throw instead of overwriting, so an existing
     * request row is never replaced here.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertOutbox(entity: NextDecisionPeriodOutboxEntity)

    /**
     * Returns the row whatever its status, so callers can tell a finished request from a pending
     * one.
     */
    @Query("SELECT * FROM next_decision_period_outbox WHERE userId = :userId AND requestId = :requestId")
    suspend fun outbox(userId: String, requestId: String): NextDecisionPeriodOutboxEntity?

    @Query("SELECT * FROM next_decision_period_outbox WHERE userId = :userId AND status = 'pending' ORDER BY createdAt, requestId")
    suspend fun pending(userId: String): List<NextDecisionPeriodOutboxEntity>

    /**
     * Counts only rows still in 'pending' for one scope, so finished rows do not add to the count.
     */
    @Query("SELECT COUNT(*) FROM next_decision_period_outbox WHERE userId = :userId AND scope = :scope AND status = 'pending'")
    suspend fun pendingCount(userId: String, scope: String): Int

    /**
     * Rows are ranked by serverReceivedAt, or createdAt when that is null. For example, a row
     * created at 100 with no receipt time and a row received at 200 give the second one.
     */
    @Query("SELECT * FROM next_decision_period_outbox WHERE userId = :userId AND scope = :scope AND status != 'pending' ORDER BY coalesce(serverReceivedAt, createdAt) DESC LIMIT 1")
    suspend fun latestProactiveCompletion(userId: String, scope: String): NextDecisionPeriodOutboxEntity?

    @Query("UPDATE next_decision_period_outbox SET status = :status, terminalCode = :terminalCode, serverReceivedAt = :serverReceivedAt WHERE userId = :userId AND requestId = :requestId AND status = 'pending'")
    suspend fun finishOutbox(userId: String, requestId: String, status: String, serverReceivedAt: Long?, terminalCode: String?): Int

    /**
     * Called by deleteByUser, which also clears the cache rows.
     */
    @Query("DELETE FROM next_decision_period_outbox WHERE userId = :userId")
    suspend fun deleteOutboxByUser(userId: String)

    /**
     * Both deletes run in one transaction, so a failure in either leaves outbox and cache rows as
     * they were.
     */
    @Transaction
    suspend fun deleteByUser(userId: String) { deleteOutboxByUser(userId); deleteCacheByUser(userId) }
}
