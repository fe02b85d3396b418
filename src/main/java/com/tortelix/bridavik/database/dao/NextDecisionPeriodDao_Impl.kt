/*
 * Keeps two tables for next-decision periods: a cache of resolved periods and an outbox of
 * requests. The private read helper runs queries read-only without a transaction. The write helper
 * runs one SQL statement in a write transaction and discards its result. Cache rows are replaced
 * on conflict, while outbox rows use OR ABORT. finishOutbox changes a row only while its status is
 * still 'pending'. deleteByUser runs the interface's inherited implementation inside one
 * transaction, so its steps commit or roll back together.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.NextDecisionPeriodCacheEntity
import com.tortelix.bridavik.database.entities.NextDecisionPeriodOutboxEntity
import kotlin.reflect.KClass

/**
 * NextDecisionPeriodDao over next_decision_period_cache (one row per user, scope and period) and
 * next_decision_period_outbox (one row per user and request).
 */
internal class NextDecisionPeriodDao_Impl(
    private val __db: RoomDatabase,
) : NextDecisionPeriodDao {
    /**
     * OR REPLACE lets upsertCache overwrite a cached period with the same key. The eleven values
     * are bound in the column order listed.
     */
    private val __insertAdapterOfNextDecisionPeriodCacheEntity = object : EntityInsertAdapter<NextDecisionPeriodCacheEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `next_decision_period_cache` (`userId`,`scope`,`periodId`,`sourceId`,`timezone`,`windowStartedAt`,`windowExpiresAt`,`authorityVersion`,`decisionInstanceId`,`resolutionJson`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: NextDecisionPeriodCacheEntity) {
            statement.bindArgs(arrayOf(entity.userId, entity.scope, entity.periodId, entity.sourceId, entity.timezone, entity.windowStartedAt,
                entity.windowExpiresAt, entity.authorityVersion, entity.decisionInstanceId, entity.resolutionJson, entity.cachedAt))
        }
    }

    /**
     * OR ABORT makes a conflicting outbox insert throw instead of overwriting the stored request,
     * unlike the cache adapter.
     */
    private val __insertAdapterOfNextDecisionPeriodOutboxEntity = object : EntityInsertAdapter<NextDecisionPeriodOutboxEntity>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `next_decision_period_outbox` (`userId`,`requestId`,`scope`,`sourceId`,`decisionInstanceId`,`command`,`payloadJson`,`status`,`createdAt`,`serverReceivedAt`,`terminalCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: NextDecisionPeriodOutboxEntity) {
            statement.bindArgs(arrayOf(entity.userId, entity.requestId, entity.scope, entity.sourceId, entity.decisionInstanceId, entity.command,
                entity.payloadJson, entity.status, entity.createdAt, entity.serverReceivedAt, entity.terminalCode))
        }
    }

    override suspend fun caches(userId: String): List<NextDecisionPeriodCacheEntity> = read {
        // The rows are sorted by scope and then periodId, which gives callers a stable order.
        it.queryList("SELECT * FROM next_decision_period_cache WHERE userId = ? ORDER BY scope, periodId", userId, read = ::readCache)
    }

    override suspend fun allCaches(): List<NextDecisionPeriodCacheEntity> = read {
        // This read has no userId filter, so it returns cache rows of every user.
        it.queryList("SELECT * FROM next_decision_period_cache", read = ::readCache)
    }

    override suspend fun cache(userId: String, scope: String, periodId: String): NextDecisionPeriodCacheEntity? = read {
        it.queryFirst("SELECT * FROM next_decision_period_cache WHERE userId = ? AND scope = ? AND periodId = ?", userId, scope, periodId,
            read = ::readCache)
    }

    override suspend fun cacheBySource(userId: String, sourceId: String): NextDecisionPeriodCacheEntity? = read {
        it.queryFirst("SELECT * FROM next_decision_period_cache WHERE userId = ? AND sourceId = ?", userId, sourceId, read = ::readCache)
    }

    override suspend fun overlappingCache(userId: String, scope: String, windowStart: Long, windowEnd: Long): NextDecisionPeriodCacheEntity? =
        read {
            // This is the closed-interval overlap test: start of the cached window <= end of the
            // query window, and start of the query window <= end of the cached window. windowEnd
            // is bound before windowStart to match the placeholder order. Example: a cached window
            // 100..200 matches a query of 150..300, because 100 <= 300 and 150 <= 200. It misses a
            // query of 201..300, because 201 > 200. Windows that touch at an end still match.
            it.queryFirst("SELECT * FROM next_decision_period_cache WHERE userId = ? AND scope = ? AND windowStartedAt <= ? AND ? <= windowExpiresAt",
                userId, scope, windowEnd, windowStart, read = ::readCache)
        }

    override suspend fun upsertCache(entity: NextDecisionPeriodCacheEntity) = performSuspending(__db, false, true) {
        __insertAdapterOfNextDecisionPeriodCacheEntity.insert(it, entity)
    }

    override suspend fun deleteCache(userId: String, scope: String, periodId: String) =
        write("DELETE FROM next_decision_period_cache WHERE userId = ? AND scope = ? AND periodId = ?", userId, scope, periodId)

    override suspend fun deleteCacheByUser(userId: String) = write("DELETE FROM next_decision_period_cache WHERE userId = ?", userId)

    override suspend fun insertOutbox(entity: NextDecisionPeriodOutboxEntity) = performSuspending(__db, false, true) {
        __insertAdapterOfNextDecisionPeriodOutboxEntity.insert(it, entity)
    }

    override suspend fun outbox(userId: String, requestId: String): NextDecisionPeriodOutboxEntity? = read {
        it.queryFirst("SELECT * FROM next_decision_period_outbox WHERE userId = ? AND requestId = ?", userId, requestId, read = ::readOutbox)
    }

    override suspend fun pending(userId: String): List<NextDecisionPeriodOutboxEntity> = read {
        // createdAt sets the order, and requestId breaks ties so that rows created at the same
        // time always come back in the same order.
        it.queryList("SELECT * FROM next_decision_period_outbox WHERE userId = ? AND status = 'pending' ORDER BY createdAt, requestId", userId,
            read = ::readOutbox)
    }

    override suspend fun pendingCount(userId: String, scope: String): Int = read {
        it.queryFirst("SELECT COUNT(*) FROM next_decision_period_outbox WHERE userId = ? AND scope = ? AND status = 'pending'", userId, scope) { s ->
            s.getLong(0).toInt()
        } ?: 0
    }

    override suspend fun latestProactiveCompletion(userId: String, scope: String): NextDecisionPeriodOutboxEntity? = read {
        // Only finished rows are considered. They are sorted by serverReceivedAt, and createdAt
        // stands in when serverReceivedAt is null.
        it.queryFirst("SELECT * FROM next_decision_period_outbox WHERE userId = ? AND scope = ? AND status != 'pending' ORDER BY coalesce(serverReceivedAt, createdAt) DESC LIMIT 1",
            userId, scope, read = ::readOutbox)
    }

    override suspend fun finishOutbox(userId: String, requestId: String, status: String, serverReceivedAt: Long?, terminalCode: String?): Int =
        performSuspending(__db, false, true) {
            // The status = 'pending' guard makes this a one-time transition: a row already
            // finished is not overwritten by a later call. The Int from execute is returned to the
            // caller.
            it.execute("UPDATE next_decision_period_outbox SET status = ?, terminalCode = ?, serverReceivedAt = ? WHERE userId = ? AND requestId = ? AND status = 'pending'",
                status, terminalCode, serverReceivedAt, userId, requestId)
        }

    override suspend fun deleteOutboxByUser(userId: String) = write("DELETE FROM next_decision_period_outbox WHERE userId = ?", userId)

    /**
     * performInTransactionSuspending opens a single transaction around the inherited deleteByUser,
     * so a failure partway rolls back its earlier deletes.
     */
    override suspend fun deleteByUser(userId: String) = performInTransactionSuspending(__db) {
        super.deleteByUser(userId)
    }

    /**
     * Runs the block on a read-only connection, with no transaction.
     */
    private suspend fun <T> read(block: (androidx.sqlite.SQLiteConnection) -> T): T = performSuspending(__db, true, false, block)

    /**
     * Runs one statement in a write transaction. It returns Unit, so execute's result is dropped.
     */
    private suspend fun write(sql: String, vararg args: Any?) = performSuspending(__db, false, true) {
        it.execute(sql, *args)
        Unit
    }

    /**
     * decisionInstanceId is nullable in the cache but is read as required in readOutbox.
     */
    private fun readCache(statement: SQLiteStatement) = NextDecisionPeriodCacheEntity(
        userId = statement.text("userId"),
        scope = statement.text("scope"),
        periodId = statement.text("periodId"),
        sourceId = statement.text("sourceId"),
        timezone = statement.text("timezone"),
        windowStartedAt = statement.long("windowStartedAt"),
        windowExpiresAt = statement.long("windowExpiresAt"),
        authorityVersion = statement.long("authorityVersion"),
        decisionInstanceId = statement.textOrNull("decisionInstanceId"),
        resolutionJson = statement.text("resolutionJson"),
        cachedAt = statement.long("cachedAt"),
    )

    private fun readOutbox(statement: SQLiteStatement) = NextDecisionPeriodOutboxEntity(
        userId = statement.text("userId"),
        requestId = statement.text("requestId"),
        scope = statement.text("scope"),
        sourceId = statement.text("sourceId"),
        decisionInstanceId = statement.text("decisionInstanceId"),
        command = statement.text("command"),
        payloadJson = statement.text("payloadJson"),
        status = statement.text("status"),
        createdAt = statement.long("createdAt"),
        serverReceivedAt = statement.longOrNull("serverReceivedAt"),
        terminalCode = statement.textOrNull("terminalCode"),
    )

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
