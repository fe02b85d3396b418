/*
 * Holds one receipt batch's changes: rows to rewrite, localIds to delete, dropped total, counts
 * and receipt time.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsReceiptMutationPlan(
    val updates: List<AnalyticsDeliveryOutboxEntity>,
    val deleteLocalIds: List<Long>,
    val droppedCount: Int,
    val counts: AnalyticsReceiptCounts,
    val receiptAt: Long
)
