/*
 * Keeps one health-stats row, keyed slot = 'current', through Room: ensure inserts it, current
 * reads it back, and each recorder runs a single UPDATE through write. Counters grow by one or by
 * a given amount, and an upload success zeroes only the network and HTTP failure counters. Every
 * UPDATE matches only the 'current' row, so until ensure has stored that row, the recorders change
 * nothing.
 */
package com.tortelix.bridavik.analytics.queue

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.tortelix.bridavik.database.dao.execute
import com.tortelix.bridavik.database.dao.long
import com.tortelix.bridavik.database.dao.longOrNull
import com.tortelix.bridavik.database.dao.queryFirst
import com.tortelix.bridavik.database.dao.text
import kotlin.reflect.KClass

/**
 * AnalyticsQueueHealthStatsDao over analytics_queue_health_stats; every update touches only the
 * 'current' row.
 */
class AnalyticsQueueHealthStatsDao_Impl(
    private val __db: RoomDatabase,
) : AnalyticsQueueHealthStatsDao {
    /**
     * Insert adapter used only by ensure.
     */
    private val __insertAdapterOfAnalyticsQueueHealthStatsEntity = AnalyticsQueueHealthStatsDao_Impl1()

    /**
     * Runs as a write inside a transaction: the false and true passed to performSuspending mean
     * not read-only and in a transaction.
     */
    override suspend fun ensure(entity: AnalyticsQueueHealthStatsEntity) = performSuspending(__db, false, true) {
        __insertAdapterOfAnalyticsQueueHealthStatsEntity.insert(it, entity)
    }

    /**
     * Read-only and outside a transaction; columns are mapped by name, and the three last*AtMillis
     * columns are read as nullable.
     */
    override suspend fun current(): AnalyticsQueueHealthStatsEntity? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM analytics_queue_health_stats WHERE slot = 'current' LIMIT 1") { s ->
            AnalyticsQueueHealthStatsEntity(
                slot = s.text("slot"),
                periodId = s.text("periodId"),
                sequence = s.long("sequence"),
                expiredCount = s.long("expiredCount"),
                retryExhaustedCount = s.long("retryExhaustedCount"),
                nonRetryableCount = s.long("nonRetryableCount"),
                parseInvalidCount = s.long("parseInvalidCount"),
                schedulerErrorCount = s.long("schedulerErrorCount"),
                networkFailureCount = s.long("networkFailureCount"),
                httpAuthFailureCount = s.long("httpAuthFailureCount"),
                httpTimeoutFailureCount = s.long("httpTimeoutFailureCount"),
                httpRateLimitFailureCount = s.long("httpRateLimitFailureCount"),
                httpServerFailureCount = s.long("httpServerFailureCount"),
                httpOtherFailureCount = s.long("httpOtherFailureCount"),
                lastSuccessAtMillis = s.longOrNull("lastSuccessAtMillis"),
                lastFailureAtMillis = s.longOrNull("lastFailureAtMillis"),
                lastSchedulerErrorAtMillis = s.longOrNull("lastSchedulerErrorAtMillis"),
            )
        }
    }

    /**
     * Adds one to sequence and changes no other column.
     */
    override suspend fun incrementSequence() = write("UPDATE analytics_queue_health_stats SET sequence = sequence + 1 WHERE slot = 'current'")

    /**
     * Stamps lastSuccessAtMillis and resets the six network and HTTP failure counters; the
     * expired, retry-exhausted, non-retryable, parse-invalid and scheduler counts keep
     * accumulating.
     */
    override suspend fun recordUploadSuccess(atMillis: Long) = write(
        "UPDATE analytics_queue_health_stats SET lastSuccessAtMillis = ?, networkFailureCount = 0, httpAuthFailureCount = 0, " +
            "httpTimeoutFailureCount = 0, httpRateLimitFailureCount = 0, httpServerFailureCount = 0, httpOtherFailureCount = 0 " +
            "WHERE slot = 'current'",
        atMillis,
    )

    /**
     * The first placeholder takes atMillis, and message is bound six times, once per CASE. Since
     * the six category names differ, only one counter can gain 1: for example,
     * 'HTTP_TIMEOUT_FAILURE' raises only httpTimeoutFailureCount. Any other string raises none but
     * still stamps lastFailureAtMillis.
     */
    override suspend fun recordUploadFailure(message: String, atMillis: Long) = write(
        "UPDATE analytics_queue_health_stats SET lastFailureAtMillis = ?, " +
            "networkFailureCount = networkFailureCount + CASE WHEN ? = 'NETWORK_FAILURE' THEN 1 ELSE 0 END, " +
            "httpAuthFailureCount = httpAuthFailureCount + CASE WHEN ? = 'HTTP_AUTH_FAILURE' THEN 1 ELSE 0 END, " +
            "httpTimeoutFailureCount = httpTimeoutFailureCount + CASE WHEN ? = 'HTTP_TIMEOUT_FAILURE' THEN 1 ELSE 0 END, " +
            "httpRateLimitFailureCount = httpRateLimitFailureCount + CASE WHEN ? = 'HTTP_RATE_LIMIT_FAILURE' THEN 1 ELSE 0 END, " +
            "httpServerFailureCount = httpServerFailureCount + CASE WHEN ? = 'HTTP_SERVER_FAILURE' THEN 1 ELSE 0 END, " +
            "httpOtherFailureCount = httpOtherFailureCount + CASE WHEN ? = 'HTTP_OTHER_FAILURE' THEN 1 ELSE 0 END " +
            "WHERE slot = 'current'",
        atMillis, message, message, message, message, message, message,
    )

    /**
     * This and the next three recorders go through addFailure, each adding amount to its own
     * counter and stamping lastFailureAtMillis.
     */
    override suspend fun recordExpired(amount: Int, atMillis: Long) = addFailure("expiredCount", amount, atMillis)

    override suspend fun recordNonRetryable(amount: Int, atMillis: Long) = addFailure("nonRetryableCount", amount, atMillis)

    override suspend fun recordRetryExhausted(amount: Int, atMillis: Long) = addFailure("retryExhaustedCount", amount, atMillis)

    override suspend fun recordParseInvalid(amount: Int, atMillis: Long) = addFailure("parseInvalidCount", amount, atMillis)

    /**
     * Scheduler errors are counted one at a time with their own timestamp and leave
     * lastFailureAtMillis unchanged.
     */
    override suspend fun recordSchedulerFailure(atMillis: Long) = write(
        "UPDATE analytics_queue_health_stats SET schedulerErrorCount = schedulerErrorCount + 1, lastSchedulerErrorAtMillis = ? WHERE slot = 'current'",
        atMillis,
    )

    /**
     * The column name is spliced into the SQL text because SQL can't bind a column name; the
     * callers in this class pass only fixed names. For example, recordExpired(3, t) runs SET
     * expiredCount = expiredCount + 3, lastFailureAtMillis = t.
     */
    private suspend fun addFailure(counter: String, amount: Int, atMillis: Long) = write(
        "UPDATE analytics_queue_health_stats SET $counter = $counter + ?, lastFailureAtMillis = ? WHERE slot = 'current'",
        amount, atMillis,
    )

    /**
     * Every UPDATE in this class runs as a write inside a transaction.
     */
    private suspend fun write(sql: String, vararg args: Any?) = performSuspending(__db, false, true) {
        it.execute(sql, *args)
        // Drops the result of execute so that each write-based override returns Unit.
        Unit
    }

    companion object {
        /**
         * Every column mapped here is text or an integer, so no type converters are needed.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
