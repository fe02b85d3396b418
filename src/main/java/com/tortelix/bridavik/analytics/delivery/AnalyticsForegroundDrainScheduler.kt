/*
 * Drains the analytics delivery outbox in the foreground through one delayed coroutine at a time.
 * schedule checks the upload gates and prepares the queue. It then picks a wake time: now if items
 * are pending, otherwise the dao's earliest pending wakeup. scheduleAt keeps only the earliest
 * requested wake time, under a mutex. Each drain ends by scheduling again, so drains chain until
 * nothing is pending.
 */
package com.tortelix.bridavik.analytics.delivery

import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AnalyticsForegroundDrainScheduler(
    private val dao: AnalyticsDeliveryOutboxDao,
    private val runtime: AnalyticsOutboxRuntime,
    private val uploadGate: AnalyticsUploadGate?,
    private val prepareQueue: suspend (Long) -> Unit,
    private val drainOnce: suspend (Boolean) -> Unit,
    private val canUpload: () -> Boolean
) {
    /**
     * Guards the three fields below, which cancel, scheduleAt and finishing jobs all touch from
     * different coroutines.
     */
    private val signalMutex = Mutex()
    private var scheduledDrain: Job? = null
    private var scheduledForMillis: Long? = null
    /**
     * Bumped by each cancel and each launch; a job compares its captured value to know whether it
     * still owns the state.
     */
    private var signalGeneration = 0L

    private fun deliveryEnabled(): Boolean {
        return (uploadGate == null || !uploadGate.uploadsBlocked()) &&
            runtime.foregroundUploadEnabled() &&
            canUpload()
    }

    suspend fun schedule(ignoreOrdinaryBackoff: Boolean) {
        if (!deliveryEnabled()) return
        val now = runtime.nowMillis()
        prepareQueue(now)
        val window = dao.pendingWindow(now, ignoreOrdinaryBackoff)
        val wakeAt = when {
            window.totalCount > 0 -> now
            else -> dao.earliestPendingWakeupAt(now) ?: return
        }
        scheduleAt(wakeAt, ignoreOrdinaryBackoff)
    }

    suspend fun cancel() {
        signalMutex.withLock {
            signalGeneration += 1L
            scheduledDrain?.cancel()
            scheduledDrain = null
            scheduledForMillis = null
        }
    }

    private suspend fun scheduleAt(
        wakeAt: Long,
        ignoreOrdinaryBackoff: Boolean
    ) {
        signalMutex.withLock {
            val existingWakeAt = scheduledForMillis
            // An active job waking no later already covers this request: with an existing 1000, a
            // request for 1500 returns and one for 800 replaces it.
            if (
                scheduledDrain?.isActive == true &&
                existingWakeAt != null &&
                existingWakeAt <= wakeAt
            ) return
            scheduledDrain?.cancel()
            val generation = ++signalGeneration
            scheduledForMillis = wakeAt
            scheduledDrain = runtime.scope.launch {
                // A wake time already in the past gives a zero delay.
                val delayMs = (wakeAt - runtime.nowMillis()).coerceAtLeast(0L)
                runtime.delayMillis(delayMs)
                // Cleared before draining so the reschedule below is not rejected by this
                // still-active job.
                clearScheduledDrain(generation)
                if (!deliveryEnabled()) return@launch
                runCatching {
                    drainOnce(ignoreOrdinaryBackoff)
                    schedule(ignoreOrdinaryBackoff = false)
                }.onFailure(runtime.diagnostic)
            }
        }
    }

    // Leaves the state alone if a newer schedule or a cancel happened since this drain was launched.
    private suspend fun clearScheduledDrain(generation: Long) {
        signalMutex.withLock {
            if (signalGeneration != generation) return
            scheduledDrain = null
            scheduledForMillis = null
        }
    }
}
