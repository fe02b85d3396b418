package com.tortelix.bridavik.analytics.queue

import androidx.room.c_2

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
/**
 * Insert adapter behind ensure. INSERT OR IGNORE matches its IGNORE conflict strategy.
 */
public class AnalyticsQueueHealthStatsDao_Impl1(
) : c_2<AnalyticsQueueHealthStatsEntity>() {
    /**
     * This column order fixes the 1-based indexes used in bind, so both must change together.
     */
    public override fun createQuery(): String =
        "INSERT OR IGNORE INTO `analytics_queue_health_stats` (`slot`,`periodId`,`sequence`,`expiredCount`,`retryExhaustedCount`,`nonRetryableCount`,`parseInvalidCount`,`schedulerErrorCount`,`networkFailureCount`,`httpAuthFailureCount`,`httpTimeoutFailureCount`,`httpRateLimitFailureCount`,`httpServerFailureCount`,`httpOtherFailureCount`,`lastSuccessAtMillis`,`lastFailureAtMillis`,`lastSchedulerErrorAtMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Index n binds the nth column listed in createQuery, from slot at 1 to
     * lastSchedulerErrorAtMillis at 17.
     */
    public override fun bind(statement: a9.c_2, entity: AnalyticsQueueHealthStatsEntity) {
        statement.E(1, entity.slot)
        statement.E(2, entity.periodId)
        statement.b(3, entity.sequence)
        statement.b(4, entity.expiredCount)
        statement.b(5, entity.retryExhaustedCount)
        statement.b(6, entity.nonRetryableCount)
        statement.b(7, entity.parseInvalidCount)
        statement.b(8, entity.schedulerErrorCount)
        statement.b(9, entity.networkFailureCount)
        statement.b(10, entity.httpAuthFailureCount)
        statement.b(11, entity.httpTimeoutFailureCount)
        statement.b(12, entity.httpRateLimitFailureCount)
        statement.b(13, entity.httpServerFailureCount)
        statement.b(14, entity.httpOtherFailureCount)
        // Each nullable timestamp goes through c when null and through b otherwise, at the same
        // index either way.
        val _tmpLastSuccessAtMillis: Long? = entity.lastSuccessAtMillis
        if (_tmpLastSuccessAtMillis == null) {
            statement.c(15)
        } else {
            statement.b(15, _tmpLastSuccessAtMillis)
        }
        val _tmpLastFailureAtMillis: Long? = entity.lastFailureAtMillis
        if (_tmpLastFailureAtMillis == null) {
            statement.c(16)
        } else {
            statement.b(16, _tmpLastFailureAtMillis)
        }
        val _tmpLastSchedulerErrorAtMillis: Long? = entity.lastSchedulerErrorAtMillis
        if (_tmpLastSchedulerErrorAtMillis == null) {
            statement.c(17)
        } else {
            statement.b(17, _tmpLastSchedulerErrorAtMillis)
        }
    }
}
