/*
 * Builds one health snapshot of the analytics delivery queue from three sources: per-priority
 * counts and oldest creation times from the queue-health DAO, receipt, expiry, eviction and
 * protocol-error totals from the outbox dispatch-state row, and failure counters from the stats
 * object. Both database reads run inside one Room transaction, so they describe the same committed
 * state.
 */
package com.tortelix.bridavik.analytics.queue

import androidx.room.withTransaction
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryDispatchStateEntity
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * The sequence and period id are not kept here; they come from stats.nextSnapshot(), once per
 * call.
 */
class AnalyticsQueueHealth internal constructor(
    private val database: AnalyticsQueueDatabase,
    private val stats: AnalyticsQueueHealthStats,
) {
    /**
     * nowMillis drives both the epoch day and the oldest-age values, so a single passed-in time
     * keeps them consistent.
     */
    suspend fun snapshot(nowMillis: Long = System.currentTimeMillis()): AnalyticsQueueHealthSnapshot =
        database.withTransaction {
            val health = database.analyticsDeliveryQueueHealthDao().queueHealth()
            // If no dispatch-state row exists yet, a default entity stands in, so a snapshot can
            // still be built and its delivery counters take that entity's defaults.
            val delivery = database.analyticsDeliveryOutboxDao().dispatchState()
                ?: AnalyticsDeliveryDispatchStateEntity()
            // Every stats field comes from this one call, so the failure counters, timestamps,
            // sequence and period id form one set.
            val local = stats.nextSnapshot()
            // floorDiv rounds toward negative infinity, so 90_000_000 gives day 1 and -1 gives day
            // -1, where plain division would give 0.
            val epochDay = Math.floorDiv(nowMillis, DAY_MILLIS)
            // Oldest ages are nowMillis minus the oldest createdAt, clamped at 0 (createdAt 5_000
            // at now 3_000 gives 0), and stay null when no oldest time is reported. The identity
            // hashes ':'-joined problem counters, and pending and retrying counts enter only as
            // nonzero flags. Accepted and deduped receipts, timestamps and sequence are left out,
            // so changes to them leave the identity unchanged.
            AnalyticsQueueHealthSnapshot(
                periodStartEpochDay = epochDay,
                criticalPendingCount = health.criticalPendingCount,
                standardPendingCount = health.standardPendingCount,
                criticalRetryingCount = health.criticalRetryingCount,
                standardRetryingCount = health.standardRetryingCount,
                criticalDeadLetterCount = health.criticalDeadLetterCount,
                standardDeadLetterCount = health.standardDeadLetterCount,
                criticalOldestAgeMillis = health.criticalOldestCreatedAt?.let { (nowMillis - it).coerceAtLeast(0) },
                standardOldestAgeMillis = health.standardOldestCreatedAt?.let { (nowMillis - it).coerceAtLeast(0) },
                receiptAcceptedCriticalCount = delivery.receiptAcceptedCriticalCount,
                receiptAcceptedStandardCount = delivery.receiptAcceptedStandardCount,
                receiptDedupedCriticalCount = delivery.receiptDedupedCriticalCount,
                receiptDedupedStandardCount = delivery.receiptDedupedStandardCount,
                receiptRejectedCriticalCount = delivery.receiptRejectedCriticalCount,
                receiptRejectedStandardCount = delivery.receiptRejectedStandardCount,
                receiptDroppedCriticalCount = delivery.receiptDroppedCriticalCount,
                receiptDroppedStandardCount = delivery.receiptDroppedStandardCount,
                expiredCriticalCount = delivery.expiredCriticalCount,
                expiredStandardCount = delivery.expiredStandardCount,
                evictedCriticalCount = delivery.evictedCriticalCount,
                evictedStandardCount = delivery.evictedStandardCount,
                protocolErrorCount = delivery.protocolErrorCount,
                schedulerErrorCount = local.schedulerErrorCount,
                networkFailureCount = local.networkFailureCount,
                httpAuthFailureCount = local.httpAuthFailureCount,
                httpTimeoutFailureCount = local.httpTimeoutFailureCount,
                httpRateLimitFailureCount = local.httpRateLimitFailureCount,
                httpServerFailureCount = local.httpServerFailureCount,
                httpOtherFailureCount = local.httpOtherFailureCount,
                lastSuccessAtMillis = local.lastSuccessAtMillis,
                lastFailureAtMillis = local.lastFailureAtMillis,
                lastReceiptAtMillis = delivery.lastReceiptAt,
                lastProtocolErrorAtMillis = delivery.lastProtocolErrorAt,
                lastSchedulerErrorAtMillis = local.lastSchedulerErrorAtMillis,
                sequence = local.sequence,
                clientEventIdentity = sha256(
                    listOf(
                        local.periodId,
                        epochDay,
                        health.criticalPendingCount > 0,
                        health.standardPendingCount > 0,
                        health.criticalRetryingCount > 0,
                        health.standardRetryingCount > 0,
                        health.criticalDeadLetterCount,
                        health.standardDeadLetterCount,
                        delivery.receiptRejectedCriticalCount,
                        delivery.receiptRejectedStandardCount,
                        delivery.receiptDroppedCriticalCount,
                        delivery.receiptDroppedStandardCount,
                        delivery.expiredCriticalCount,
                        delivery.expiredStandardCount,
                        delivery.evictedCriticalCount,
                        delivery.evictedStandardCount,
                        delivery.protocolErrorCount,
                        local.schedulerErrorCount,
                        local.networkFailureCount,
                        local.httpAuthFailureCount,
                        local.httpTimeoutFailureCount,
                        local.httpRateLimitFailureCount,
                        local.httpServerFailureCount,
                        local.httpOtherFailureCount,
                    ).joinToString(":"),
                ),
            )
        }

    private companion object {
        /**
         * One day in milliseconds, the divisor for the epoch day.
         */
        const val DAY_MILLIS = 86_400_000L
    }

    /**
     * Gives 64 lowercase hex characters, because %02x pads each digest byte, negative ones
     * included, to two digits.
     */
    private fun sha256(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(StandardCharsets.UTF_8))
            .joinToString(separator = "", prefix = "", postfix = "") { "%02x".format(it) }
}
