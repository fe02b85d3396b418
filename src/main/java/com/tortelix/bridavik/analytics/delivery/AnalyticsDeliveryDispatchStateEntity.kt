/*
 * Immutable snapshot of delivery dispatch state: generation markers, an optional next wake-up
 * time, a policy version, the last protocol error, and running counts of expired, evicted, gap and
 * receipt outcomes, mostly split into critical and standard. The defaults describe a fresh state,
 * where lastEmptyGeneration starts at -1, below the initial enqueueGeneration of 0, so the two
 * never start out equal.
 */
package com.tortelix.bridavik.analytics.delivery

/**
 * Delivery dispatch state: generations, receipt and error counters, and optional wake-up time.
 */
data class AnalyticsDeliveryDispatchStateEntity(
    val slot: String = SLOT,
    val enqueueGeneration: Long = 0L,
    val lastEmptyGeneration: Long = -1L,
    val nextWakeupAt: Long? = null,
    val policyVersion: Long = 0L,
    val droppedReceiptCount: Long = 0L,
    val protocolErrorCount: Long = 0L,
    val lastProtocolErrorCode: String? = null,
    val lastProtocolErrorAt: Long? = null,
    val consecutiveCriticalBatches: Int = 0,
    val expiredCriticalCount: Long = 0L,
    val expiredStandardCount: Long = 0L,
    val evictedCriticalCount: Long = 0L,
    val evictedStandardCount: Long = 0L,
    val flowGapCount: Long = 0L,
    val receiptAcceptedCriticalCount: Long = 0L,
    val receiptAcceptedStandardCount: Long = 0L,
    val receiptDedupedCriticalCount: Long = 0L,
    val receiptDedupedStandardCount: Long = 0L,
    val receiptRejectedCriticalCount: Long = 0L,
    val receiptRejectedStandardCount: Long = 0L,
    val receiptDroppedCriticalCount: Long = 0L,
    val receiptDroppedStandardCount: Long = 0L,
    val lastReceiptAt: Long? = null,
) {
    companion object {
        /**
         * Default slot key, shared by every instance built without an explicit slot.
         */
        const val SLOT: String = "singleton"
    }
}
