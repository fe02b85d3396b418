/*
 * Describes the single health stats row. slot is the primary key and defaults to CURRENT_SLOT, so
 * rows built with the default share one key and the table keeps one row. Counters start at 0 and
 * timestamps stay null until the first matching event.
 */
package com.tortelix.bridavik.analytics.queue

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analytics_queue_health_stats")
data class AnalyticsQueueHealthStatsEntity(
    @PrimaryKey
    val slot: String = CURRENT_SLOT,
    val periodId: String,
    val sequence: Long = 0,
    val expiredCount: Long = 0,
    val retryExhaustedCount: Long = 0,
    val nonRetryableCount: Long = 0,
    val parseInvalidCount: Long = 0,
    val schedulerErrorCount: Long = 0,
    val networkFailureCount: Long = 0,
    val httpAuthFailureCount: Long = 0,
    val httpTimeoutFailureCount: Long = 0,
    val httpRateLimitFailureCount: Long = 0,
    val httpServerFailureCount: Long = 0,
    val httpOtherFailureCount: Long = 0,
    val lastSuccessAtMillis: Long? = null,
    val lastFailureAtMillis: Long? = null,
    val lastSchedulerErrorAtMillis: Long? = null,
) {
    companion object {
        /**
         * Must equal the 'current' literal in the DAO queries, or their updates match no row.
         */
        const val CURRENT_SLOT = "current"
    }
}
