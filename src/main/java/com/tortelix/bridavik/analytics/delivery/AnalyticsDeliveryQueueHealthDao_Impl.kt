/*
 * Reports queue health for the delivery outbox by counting rows per state and priority in a single
 * aggregate query and turning its only result row into AnalyticsDeliveryQueueHealthProjection.
 * queueHealth prepares the SQL inside performSuspending, steps once, reads eight columns by
 * position and closes the statement. Those positions must follow the order of the SELECT list and
 * the projection constructor's arguments. Here a retrying row is a pending row with at least one
 * attempt.
 */
package com.tortelix.bridavik.analytics.delivery

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class AnalyticsDeliveryQueueHealthDao_Impl(
    private val __db: RoomDatabase,
) : AnalyticsDeliveryQueueHealthDao {
    override suspend fun queueHealth(): AnalyticsDeliveryQueueHealthProjection {
        // SUM over no matching rows gives NULL, so COALESCE turns it into 0. A CASE with no ELSE
        // gives NULL, which MIN skips. For example, take the rows (PENDING, CRITICAL, attempts 0,
        // created 100), (PENDING, CRITICAL, attempts 2, created 50) and (DEAD_LETTER, STANDARD).
        // They give critical_pending_count 2, critical_retrying_count 1,
        // standard_dead_letter_count 1, critical_oldest_created_at 50 and
        // standard_oldest_created_at NULL.
        val _sql = "\n        SELECT\n          COALESCE(SUM(CASE WHEN state = 'PENDING' AND priority = 'CRITICAL' THEN 1 ELSE 0 END), 0)\n            AS critical_pending_count,\n          COALESCE(SUM(CASE WHEN state = 'PENDING' AND priority = 'STANDARD' THEN 1 ELSE 0 END), 0)\n            AS standard_pending_count,\n          COALESCE(SUM(CASE WHEN state = 'PENDING' AND priority = 'CRITICAL' AND attempts > 0 THEN 1 ELSE 0 END), 0)\n            AS critical_retrying_count,\n          COALESCE(SUM(CASE WHEN state = 'PENDING' AND priority = 'STANDARD' AND attempts > 0 THEN 1 ELSE 0 END), 0)\n            AS standard_retrying_count,\n          COALESCE(SUM(CASE WHEN state = 'DEAD_LETTER' AND priority = 'CRITICAL' THEN 1 ELSE 0 END), 0)\n            AS critical_dead_letter_count,\n          COALESCE(SUM(CASE WHEN state = 'DEAD_LETTER' AND priority = 'STANDARD' THEN 1 ELSE 0 END), 0)\n            AS standard_dead_letter_count,\n          MIN(CASE WHEN state = 'PENDING' AND priority = 'CRITICAL' THEN created_at END)\n            AS critical_oldest_created_at,\n          MIN(CASE WHEN state = 'PENDING' AND priority = 'STANDARD' THEN created_at END)\n            AS standard_oldest_created_at\n        FROM analytics_delivery_outbox\n        "
        // 只读查询，不开启事务
        return performSuspending(__db, true, false, { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // An aggregate with no GROUP BY returns one row even for an empty table, so this
                // guard is not reached in that case.
                if (!_stmt.step()) {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryQueueHealthProjection'.")
                }
                // Counts come back as Long and are narrowed to Int for the projection.
                val criticalPendingCount = _stmt.getLong(0).toInt()
                val standardPendingCount = _stmt.getLong(1).toInt()
                val criticalRetryingCount = _stmt.getLong(2).toInt()
                val standardRetryingCount = _stmt.getLong(3).toInt()
                val criticalDeadLetterCount = _stmt.getLong(4).toInt()
                val standardDeadLetterCount = _stmt.getLong(5).toInt()
                // The oldest-timestamp columns are NULL when no pending row has that priority, so
                // isNull is checked before getLong.
                val criticalOldestCreatedAt: Long? = if (_stmt.isNull(6)) null else _stmt.getLong(6)
                val standardOldestCreatedAt: Long? = if (_stmt.isNull(7)) null else _stmt.getLong(7)
                AnalyticsDeliveryQueueHealthProjection(
                    criticalPendingCount,
                    standardPendingCount,
                    criticalRetryingCount,
                    standardRetryingCount,
                    criticalDeadLetterCount,
                    standardDeadLetterCount,
                    criticalOldestCreatedAt,
                    standardOldestCreatedAt,
                )
            } finally {
                // Closing in finally releases the statement even when step or a column read
                // throws.
                _stmt.close()
            }
        })
    }

    public companion object {
        /**
         * None of the columns needs a type converter, since every value read is a number.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
