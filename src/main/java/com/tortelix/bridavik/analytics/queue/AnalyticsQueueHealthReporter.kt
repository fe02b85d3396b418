/*
 * Sends aggregate health counts for the analytics queue to a remote API, and skips a send when the
 * reported content has not changed within the same period. `signalReport` starts `reportIfNeeded`
 * in the background. Under a mutex, that method reads the snapshot and the context, hashes a
 * chosen set of fields and asks the gate whether this period already holds that hash. If not, it
 * builds and sends the full payload, and records the hash with the gate only when the send
 * succeeds. Each outcome becomes a `QueueHealthReportResult` instead of an exception.
 */
package com.tortelix.bridavik.analytics.queue

import com.tortelix.bridavik.analytics.network.ClientQualityApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.security.MessageDigest

/**
 * 上报队列健康的聚合指标，而不是每条埋点。
 */
class AnalyticsQueueHealthReporter(
    private val snapshot: suspend () -> AnalyticsQueueHealthSnapshot,
    private val api: ClientQualityApiService,
    private val gate: QueueHealthReportGate,
    private val reportContext: () -> AnalyticsQueueHealthReportContext,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    /**
     * Serializes runs. Without it, two concurrent runs could both pass `isUnchanged` before either
     * calls `acknowledge`, and the same content would be sent twice.
     */
    private val mutex = Mutex()

    /**
     * 在 scope 中异步发起一次上报，不阻塞调用方。
     */
    fun signalReport() {
        // The result is discarded. With the default `SupervisorJob` scope, a failing run does not
        // cancel other runs.
        scope.launch {
            reportIfNeeded()
        }
    }

    suspend fun reportIfNeeded(): QueueHealthReportResult = mutex.withLock {
        try {
            val rawSnapshot = snapshot()
            val context = reportContext()
            // The hash keeps pending and retrying counts only as greater-than-zero flags, so
            // pending going from 3 to 7 gives the same hash and is skipped. Oldest ages, accepted
            // and deduped receipts, sequence and timestamps are left out of the hash.
            val contentHash = contentHash(rawSnapshot, context.release, context.installationFingerprint, context.rollout)
            // 同一周期内内容哈希未变化时跳过上报。
            if (gate.isUnchanged(rawSnapshot.periodStartEpochDay, contentHash)) return QueueHealthReportResult.Unchanged
            val payload = toPayload(rawSnapshot, context.release, context.installationFingerprint, context.rollout)
            // A thrown network error is caught below and becomes `RetryableFailure`.
            val response = api.sendAnalyticsQueueHealth(payload)
            if (response.isSuccessful) {
                // Only a successful send records the hash, so after any failure the next call
                // sends the same content again.
                gate.acknowledge(rawSnapshot.periodStartEpochDay, contentHash)
                QueueHealthReportResult.Sent
            } else if (response.code() == 408 || response.code() == 429 || response.code() >= 500) {
                QueueHealthReportResult.RetryableFailure
            } else QueueHealthReportResult.NonRetryableFailure
        } catch (e: CancellationException) {
            // `CancellationException` is an `Exception`, so without this rethrow the catch below
            // would swallow cancellation as a retryable failure.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one from snapshot() or reportContext(), becomes a retryable
            // failure instead of propagating.
            QueueHealthReportResult.RetryableFailure
        }
    }

    /**
     * Joins the values with ":" and returns the lowercase hex SHA-256 of that string, which is 64
     * characters.
     */
    private fun contentHash(
        snapshot: AnalyticsQueueHealthSnapshot,
        release: ReleaseContext,
        installationFingerprint: String,
        rollout: AnalyticsRolloutContext,
    ): String = listOf(
        release.platform, release.appVersion, release.appBuild, release.manufacturer, rollout.policyVersion,
        rolloutStage(release.releaseQa, rollout.foregroundRolloutPercentage), installationFingerprint, snapshot.periodStartEpochDay,
        snapshot.criticalPendingCount > 0, snapshot.standardPendingCount > 0,
        snapshot.criticalRetryingCount > 0, snapshot.standardRetryingCount > 0,
        snapshot.criticalDeadLetterCount, snapshot.standardDeadLetterCount,
        snapshot.receiptRejectedCriticalCount, snapshot.receiptRejectedStandardCount,
        snapshot.receiptDroppedCriticalCount, snapshot.receiptDroppedStandardCount,
        snapshot.expiredCriticalCount, snapshot.expiredStandardCount,
        snapshot.evictedCriticalCount, snapshot.evictedStandardCount,
        snapshot.protocolErrorCount, snapshot.schedulerErrorCount,
        snapshot.networkFailureCount,
        snapshot.httpAuthFailureCount, snapshot.httpTimeoutFailureCount, snapshot.httpRateLimitFailureCount,
        snapshot.httpServerFailureCount, snapshot.httpOtherFailureCount,
    ).joinToString(":")
        .let { MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).joinToString("") { byte -> "%02x".format(byte) } }

    /**
     * Sends a hash of platform, version, build and the client identity instead of the raw
     * identity, so the same install gets a different value for each build.
     */
    private fun releaseScopedIdentity(release: ReleaseContext, installationIdentity: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest("${release.platform}:${release.appVersion}:${release.appBuild}:$installationIdentity".toByteArray())
            .joinToString("") { "%02x".format(it) }

    /**
     * Unlike the hash, the payload carries exact counts, ages and timestamps, with the
     * manufacturer normalized.
     */
    private fun toPayload(
        snapshot: AnalyticsQueueHealthSnapshot,
        release: ReleaseContext,
        installationFingerprint: String,
        rollout: AnalyticsRolloutContext,
    ) = AnalyticsQueueHealthPayload(
        4,
        release.platform,
        release.appVersion,
        release.appBuild,
        rollout.policyVersion,
        normalizeManufacturer(release.manufacturer),
        rolloutStage(release.releaseQa, rollout.foregroundRolloutPercentage),
        snapshot.periodStartEpochDay,
        snapshot.sequence,
        releaseScopedIdentity(release, snapshot.clientEventIdentity),
        installationFingerprint,
        snapshot.criticalPendingCount,
        snapshot.standardPendingCount,
        snapshot.criticalRetryingCount,
        snapshot.standardRetryingCount,
        snapshot.criticalDeadLetterCount,
        snapshot.standardDeadLetterCount,
        snapshot.criticalOldestAgeMillis,
        snapshot.standardOldestAgeMillis,
        snapshot.receiptAcceptedCriticalCount,
        snapshot.receiptAcceptedStandardCount,
        snapshot.receiptDedupedCriticalCount,
        snapshot.receiptDedupedStandardCount,
        snapshot.receiptRejectedCriticalCount,
        snapshot.receiptRejectedStandardCount,
        snapshot.receiptDroppedCriticalCount,
        snapshot.receiptDroppedStandardCount,
        snapshot.expiredCriticalCount,
        snapshot.expiredStandardCount,
        snapshot.evictedCriticalCount,
        snapshot.evictedStandardCount,
        snapshot.protocolErrorCount,
        snapshot.schedulerErrorCount,
        snapshot.networkFailureCount,
        snapshot.httpAuthFailureCount,
        snapshot.httpTimeoutFailureCount,
        snapshot.httpRateLimitFailureCount,
        snapshot.httpServerFailureCount,
        snapshot.httpOtherFailureCount,
        snapshot.lastSuccessAtMillis,
        snapshot.lastFailureAtMillis,
        snapshot.lastReceiptAtMillis,
        snapshot.lastProtocolErrorAtMillis,
        snapshot.lastSchedulerErrorAtMillis,
    )

}
