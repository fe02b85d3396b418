/*
 * Keeps one row of analytics queue health counters under the slot 'current'. nextSnapshot creates
 * that row if it is missing, raises its sequence and reads it back. Each record* update adds to
 * counters and stamps a timestamp on that row only, so it changes nothing until ensure or
 * nextSnapshot has inserted the row. An upload success clears the six upload failure counters but
 * keeps the expired, non-retryable, retry-exhausted, parse-invalid and scheduler counts.
 */
package com.tortelix.bridavik.analytics.queue

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AnalyticsQueueHealthStatsDao {
    /**
     * With IGNORE an existing row keeps its periodId and counters, so the passed periodId only
     * takes effect on the first insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun ensure(entity: AnalyticsQueueHealthStatsEntity)

    @Query("SELECT * FROM analytics_queue_health_stats WHERE slot = 'current' LIMIT 1")
    suspend fun current(): AnalyticsQueueHealthStatsEntity?

    @Query("UPDATE analytics_queue_health_stats SET sequence = sequence + 1 WHERE slot = 'current'")
    suspend fun incrementSequence()

    /**
     * ensure must run before incrementSequence, or the update finds no row. On the first call the
     * row starts at 0 and 1 is returned; after that each call returns the previous value plus one,
     * and the stored periodId is not replaced. requireNotNull throws if no row is read back.
     */
    suspend fun nextSnapshot(periodId: String): AnalyticsQueueHealthStatsEntity {
        ensure(
            AnalyticsQueueHealthStatsEntity(
                periodId = periodId,
                sequence = 0,
            ),
        )
        incrementSequence()
        return requireNotNull(current())
    }

    @Query(
        """
        UPDATE analytics_queue_health_stats
        SET
            lastSuccessAtMillis = :atMillis,
            networkFailureCount = 0,
            httpAuthFailureCount = 0,
            httpTimeoutFailureCount = 0,
            httpRateLimitFailureCount = 0,
            httpServerFailureCount = 0,
            httpOtherFailureCount = 0
        WHERE slot = 'current'
        """,
    )
    /**
     * Zeroing the per-kind counters means they count failures since the latest success, while
     * lastFailureAtMillis is kept.
     */
    suspend fun recordUploadSuccess(atMillis: Long)

    @Query(
        """
        UPDATE analytics_queue_health_stats
        SET
            lastFailureAtMillis = :atMillis,
            networkFailureCount = networkFailureCount + CASE WHEN :message = 'NETWORK_FAILURE' THEN 1 ELSE 0 END,
            httpAuthFailureCount = httpAuthFailureCount + CASE WHEN :message = 'HTTP_AUTH_FAILURE' THEN 1 ELSE 0 END,
            httpTimeoutFailureCount = httpTimeoutFailureCount + CASE WHEN :message = 'HTTP_TIMEOUT_FAILURE' THEN 1 ELSE 0 END,
            httpRateLimitFailureCount = httpRateLimitFailureCount + CASE WHEN :message = 'HTTP_RATE_LIMIT_FAILURE' THEN 1 ELSE 0 END,
            httpServerFailureCount = httpServerFailureCount + CASE WHEN :message = 'HTTP_SERVER_FAILURE' THEN 1 ELSE 0 END,
            httpOtherFailureCount = httpOtherFailureCount + CASE WHEN :message = 'HTTP_OTHER_FAILURE' THEN 1 ELSE 0 END
        WHERE slot = 'current'
        """,
    )
    /**
     * message is compared with six fixed strings, so at most one counter grows by one. For
     * example, HTTP_TIMEOUT_FAILURE takes httpTimeoutFailureCount from 2 to 3. An unmatched
     * message still sets lastFailureAtMillis.
     */
    suspend fun recordUploadFailure(message: String, atMillis: Long)

    @Query(
        """
        UPDATE analytics_queue_health_stats
        SET
            expiredCount = expiredCount + :amount,
            lastFailureAtMillis = :atMillis
        WHERE slot = 'current'
        """,
    )
    /**
     * amount is added as given, so an amount of 0 only moves lastFailureAtMillis.
     */
    suspend fun recordExpired(amount: Int, atMillis: Long)

    @Query(
        """
        UPDATE analytics_queue_health_stats
        SET
            nonRetryableCount = nonRetryableCount + :amount,
            lastFailureAtMillis = :atMillis
        WHERE slot = 'current'
        """,
    )
    suspend fun recordNonRetryable(amount: Int, atMillis: Long)

    @Query(
        """
        UPDATE analytics_queue_health_stats
        SET
            retryExhaustedCount = retryExhaustedCount + :amount,
            lastFailureAtMillis = :atMillis
        WHERE slot = 'current'
        """,
    )
    suspend fun recordRetryExhausted(amount: Int, atMillis: Long)

    @Query(
        """
        UPDATE analytics_queue_health_stats
        SET
            parseInvalidCount = parseInvalidCount + :amount,
            lastFailureAtMillis = :atMillis
        WHERE slot = 'current'
        """,
    )
    suspend fun recordParseInvalid(amount: Int, atMillis: Long)

    @Query(
        """
        UPDATE analytics_queue_health_stats
        SET
            schedulerErrorCount = schedulerErrorCount + 1,
            lastSchedulerErrorAtMillis = :atMillis
        WHERE slot = 'current'
        """,
    )
    /**
     * Scheduler failures use their own timestamp, leave lastFailureAtMillis alone, and are not
     * cleared by recordUploadSuccess.
     */
    suspend fun recordSchedulerFailure(atMillis: Long)
}
