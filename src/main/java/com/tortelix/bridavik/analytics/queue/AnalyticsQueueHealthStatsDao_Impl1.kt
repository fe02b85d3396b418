/*
 * Turns an AnalyticsQueueHealthStatsEntity into an insert on the health stats table. createQuery
 * supplies the SQL with 17 placeholders, and bind fills them by 1-based index in the same column
 * order. Because the insert uses OR IGNORE, inserting a slot that already exists leaves the stored
 * row untouched, which matches the IGNORE strategy on the DAO's ensure.
 */
package com.tortelix.bridavik.analytics.queue

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress(
    names = [
        "CAST_NEVER_SUCCEEDS",
        "CONFLICTING_JVM_DECLARATIONS",
        "DEPRECATION",
        "DEPRECATION_ERROR",
        "DEPRECATION_HIDDEN",
        "LocalVariableName",
        "REDECLARATION",
        "RedundantVisibilityModifier",
        "REDUNDANT_PROJECTION",
        "UNCHECKED_CAST",
        "UNUSED_ANONYMOUS_PARAMETER",
        "UNUSED_PARAMETER",
        "UNUSED_VARIABLE",
    ]
)
public class AnalyticsQueueHealthStatsDao_Impl1(
) : EntityInsertAdapter<AnalyticsQueueHealthStatsEntity>() {
    /**
     * The column order here fixes the bind indexes. Adding a column means changing the list, the
     * placeholder count and bind together.
     */
    public override fun createQuery(): String =
        "INSERT OR IGNORE INTO `analytics_queue_health_stats` (`slot`,`periodId`,`sequence`,`expiredCount`,`retryExhaustedCount`,`nonRetryableCount`,`parseInvalidCount`,`schedulerErrorCount`,`networkFailureCount`,`httpAuthFailureCount`,`httpTimeoutFailureCount`,`httpRateLimitFailureCount`,`httpServerFailureCount`,`httpOtherFailureCount`,`lastSuccessAtMillis`,`lastFailureAtMillis`,`lastSchedulerErrorAtMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: AnalyticsQueueHealthStatsEntity) {
        // slot is the primary key, so it decides whether the insert is ignored.
        statement.bindText(1, entity.slot)
        statement.bindText(2, entity.periodId)
        // Counters fill indexes 3 through 14, one per column in list order.
        statement.bindLong(3, entity.sequence)
        statement.bindLong(4, entity.expiredCount)
        statement.bindLong(5, entity.retryExhaustedCount)
        statement.bindLong(6, entity.nonRetryableCount)
        statement.bindLong(7, entity.parseInvalidCount)
        statement.bindLong(8, entity.schedulerErrorCount)
        statement.bindLong(9, entity.networkFailureCount)
        statement.bindLong(10, entity.httpAuthFailureCount)
        statement.bindLong(11, entity.httpTimeoutFailureCount)
        statement.bindLong(12, entity.httpRateLimitFailureCount)
        statement.bindLong(13, entity.httpServerFailureCount)
        statement.bindLong(14, entity.httpOtherFailureCount)
        // Each nullable timestamp goes through bindNull when null and through bindLong otherwise, at the same
        // index either way.
        val _tmpLastSuccessAtMillis: Long? = entity.lastSuccessAtMillis
        if (_tmpLastSuccessAtMillis == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, _tmpLastSuccessAtMillis)
        }
        val _tmpLastFailureAtMillis: Long? = entity.lastFailureAtMillis
        if (_tmpLastFailureAtMillis == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, _tmpLastFailureAtMillis)
        }
        // 17 is the last placeholder, so every column gets a value on each call.
        val _tmpLastSchedulerErrorAtMillis: Long? = entity.lastSchedulerErrorAtMillis
        if (_tmpLastSchedulerErrorAtMillis == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpLastSchedulerErrorAtMillis)
        }
    }
}
