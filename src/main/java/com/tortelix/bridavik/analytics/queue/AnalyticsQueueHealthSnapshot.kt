/*
 * Holds one immutable set of analytics queue health figures as a Kotlin data class, so instances
 * compare by value and change only through copy. Most figures come in critical and standard pairs;
 * every count starts at zero, while each age and timestamp starts as null.
 */
package com.tortelix.bridavik.analytics.queue

/**
 * Only periodStartEpochDay, sequence and clientEventIdentity have no default, so every caller must
 * pass them; schemaVersion is 2 unless given. The nullable ages and timestamps keep null distinct
 * from a real zero.
 */
data class AnalyticsQueueHealthSnapshot(
    val schemaVersion: Int = 2,
    val periodStartEpochDay: Long,
    val sequence: Long,
    val clientEventIdentity: String,
    val criticalPendingCount: Int = 0,
    val standardPendingCount: Int = 0,
    val criticalRetryingCount: Int = 0,
    val standardRetryingCount: Int = 0,
    val criticalDeadLetterCount: Int = 0,
    val standardDeadLetterCount: Int = 0,
    val criticalOldestAgeMillis: Long? = null,
    val standardOldestAgeMillis: Long? = null,
    val receiptAcceptedCriticalCount: Long = 0,
    val receiptAcceptedStandardCount: Long = 0,
    val receiptDedupedCriticalCount: Long = 0,
    val receiptDedupedStandardCount: Long = 0,
    val receiptRejectedCriticalCount: Long = 0,
    val receiptRejectedStandardCount: Long = 0,
    val receiptDroppedCriticalCount: Long = 0,
    val receiptDroppedStandardCount: Long = 0,
    val expiredCriticalCount: Long = 0,
    val expiredStandardCount: Long = 0,
    val evictedCriticalCount: Long = 0,
    val evictedStandardCount: Long = 0,
    val protocolErrorCount: Long = 0,
    val schedulerErrorCount: Long = 0,
    val networkFailureCount: Long = 0,
    val httpAuthFailureCount: Long = 0,
    val httpTimeoutFailureCount: Long = 0,
    val httpRateLimitFailureCount: Long = 0,
    val httpServerFailureCount: Long = 0,
    val httpOtherFailureCount: Long = 0,
    val lastSuccessAtMillis: Long? = null,
    val lastFailureAtMillis: Long? = null,
    val lastReceiptAtMillis: Long? = null,
    val lastProtocolErrorAtMillis: Long? = null,
    val lastSchedulerErrorAtMillis: Long? = null,
)
