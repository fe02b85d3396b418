package com.tortelix.bridavik.analytics.delivery

import android.util.Log
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadFailureCategory
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

/**
 * What the outbox takes from its surroundings: its scope, clock and jitter, the queue limits, the
 * delivery revision that dead letters are kept under, and the hooks for upload telemetry and queue
 * health. Dead letters stored under another revision are replayed, so the catalog tag, which
 * changes with the app build and event schema, is the revision.
 */
class AnalyticsOutboxRuntime(
    catalogTag: String = "default",
    private val onUploadSuccess: suspend (Long) -> Unit = {},
    private val onUploadFailure: suspend (AnalyticsUploadFailureCategory, Long) -> Unit = { _, _ -> },
    private val uploadPolicyProbe: () -> Boolean = { true },
    private val onReport: () -> Unit = {},
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    val limits: AnalyticsOutboxLimits = AnalyticsOutboxLimits(),
    private val clock: () -> Long = System::currentTimeMillis,
    private val sleep: suspend (Long) -> Unit = { delay(it) },
    private val jitter: () -> Double = { Random.nextDouble() },
    private val onDiagnostic: (Throwable) -> Unit = { Log.w(TAG, "Analytics outbox failure: ${it.message}") },
) {
    val deliveryRevision: String = catalogTag

    fun nowMillis(): Long = clock()

    suspend fun delayMillis(millis: Long) = sleep(millis)

    /** A value in 0..1 that spreads retry backoff. */
    fun jitterUnit(): Double = jitter()

    fun foregroundUploadEnabled(): Boolean = uploadPolicyProbe()

    val diagnostic: (Throwable) -> Unit = onDiagnostic

    fun reportQueueHealth() = onReport()

    suspend fun recordUploadSuccess(atMillis: Long) = onUploadSuccess(atMillis)

    suspend fun recordUploadFailure(category: AnalyticsUploadFailureCategory, atMillis: Long) =
        onUploadFailure(category, atMillis)

    private companion object {
        const val TAG = "AnalyticsOutbox"
    }
}
