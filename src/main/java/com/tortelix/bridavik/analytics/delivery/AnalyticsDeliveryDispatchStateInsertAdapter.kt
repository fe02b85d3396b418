/*
 * Writes one AnalyticsDeliveryDispatchStateEntity into the analytics_delivery_dispatch_state table
 * as a Room EntityInsertAdapter. Room takes the SQL from createQuery and then calls bind once for
 * each entity, filling placeholders 1 to 24 in the same order as the column list. Nullable fields
 * are bound as SQL NULL when absent, and Int fields are widened to Long.
 */
package com.tortelix.bridavik.analytics.delivery

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class AnalyticsDeliveryDispatchStateInsertAdapter : EntityInsertAdapter<AnalyticsDeliveryDispatchStateEntity>() {
    /**
     * With INSERT OR IGNORE, a row that would break a uniqueness constraint is skipped without an
     * error, and the stored row keeps its old values. The 24 column names must stay in step with
     * the bind indices below, or values land in the wrong columns.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `analytics_delivery_dispatch_state` (`slot`,`enqueue_generation`,`last_empty_generation`,`next_wakeup_at`,`policy_version`,`dropped_receipt_count`,`protocol_error_count`,`last_protocol_error_code`,`last_protocol_error_at`,`consecutive_critical_batches`,`expired_critical_count`,`expired_standard_count`,`evicted_critical_count`,`evicted_standard_count`,`flow_gap_count`,`receipt_accepted_critical_count`,`receipt_accepted_standard_count`,`receipt_deduped_critical_count`,`receipt_deduped_standard_count`,`receipt_rejected_critical_count`,`receipt_rejected_standard_count`,`receipt_dropped_critical_count`,`receipt_dropped_standard_count`,`last_receipt_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: AnalyticsDeliveryDispatchStateEntity) {
        statement.bindText(1, entity.slot)
        statement.bindLong(2, entity.enqueueGeneration)
        statement.bindLong(3, entity.lastEmptyGeneration)
        // The value is copied to a local so the null check smart-casts it to Long for bindLong.
        // When it is null, placeholder 4 gets SQL NULL instead.
        val _tmpNextWakeupAt = entity.nextWakeupAt
        if (_tmpNextWakeupAt == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpNextWakeupAt)
        }
        // bindLong takes only Long, so the Int is widened; for example, 3 becomes 3L with no loss.
        statement.bindLong(5, entity.policyVersion.toLong())
        statement.bindLong(6, entity.droppedReceiptCount)
        statement.bindLong(7, entity.protocolErrorCount)
        val _tmpLastProtocolErrorCode = entity.lastProtocolErrorCode
        if (_tmpLastProtocolErrorCode == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpLastProtocolErrorCode)
        }
        val _tmpLastProtocolErrorAt = entity.lastProtocolErrorAt
        if (_tmpLastProtocolErrorAt == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpLastProtocolErrorAt)
        }
        // consecutiveCriticalBatches is an Int, so it is widened like policyVersion.
        statement.bindLong(10, entity.consecutiveCriticalBatches.toLong())
        // Placeholders 11 to 23 are counters, mostly in critical/standard pairs. Swapping two
        // lines would silently store each count in the other's column.
        statement.bindLong(11, entity.expiredCriticalCount)
        statement.bindLong(12, entity.expiredStandardCount)
        statement.bindLong(13, entity.evictedCriticalCount)
        statement.bindLong(14, entity.evictedStandardCount)
        statement.bindLong(15, entity.flowGapCount)
        statement.bindLong(16, entity.receiptAcceptedCriticalCount)
        statement.bindLong(17, entity.receiptAcceptedStandardCount)
        statement.bindLong(18, entity.receiptDedupedCriticalCount)
        statement.bindLong(19, entity.receiptDedupedStandardCount)
        statement.bindLong(20, entity.receiptRejectedCriticalCount)
        statement.bindLong(21, entity.receiptRejectedStandardCount)
        statement.bindLong(22, entity.receiptDroppedCriticalCount)
        statement.bindLong(23, entity.receiptDroppedStandardCount)
        // lastReceiptAt may be absent, in which case the last placeholder is bound to NULL.
        val _tmpLastReceiptAt = entity.lastReceiptAt
        if (_tmpLastReceiptAt == null) {
            statement.bindNull(24)
        } else {
            statement.bindLong(24, _tmpLastReceiptAt)
        }
    }
}
