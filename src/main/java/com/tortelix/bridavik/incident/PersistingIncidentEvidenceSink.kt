/*
 * Writes incident evidence events to an outbox, then asks the scheduler to ensure upload work is
 * scheduled, retrying each stage up to three times. Events with an outcome start their first write
 * at once and block the caller up to 200 ms for it; all other work runs in the background.
 * Failures go to diagnose and are never thrown to the caller.
 */
package com.tortelix.bridavik.incident

import android.util.Log
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The SupervisorJob keeps one failed launch from cancelling the others in the default scope.
 */
class PersistingIncidentEvidenceSink(
    private val credentials: IncidentCredentials,
    private val outbox: IncidentEvidenceOutbox,
    private val scheduler: IncidentWorkScheduler,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val diagnose: (String) -> Unit = { reason ->
        Log.w("IncidentEvidence", reason)
    }
) : IncidentEvidenceSink {
    override fun enqueue(event: IncidentEvidenceEvent) {
        if (!credentials.isConfigured) return
        if (event.outcome == null) {
            scope.launch {
                persistAndSchedule(event)
            }
            return
        }

        val persisted = CountDownLatch(1)
        val persistenceJob = scope.launch(Dispatchers.IO) {
            val persistedSuccessfully = persist(event)
            // This is launched on scope rather than as a child, so persistenceJob ends when the
            // first write returns and the wait below does not also cover retries and scheduling.
            scope.launch {
                persistAndSchedule(event, alreadyPersisted = persistedSuccessfully, skipFirstAttempt = true)
            }
        }
        persistenceJob.invokeOnCompletion {
            persisted.countDown()
        }
        // Block the caller briefly until the write job for the terminal event has finished.
        try {
            // On timeout the write keeps running and the caller returns; only a diagnostic is
            // recorded.
            if (!persisted.await(TERMINAL_WAIT_MILLIS, TimeUnit.MILLISECONDS)) {
                diagnose("terminal_persistence_ack_timeout")
            }
        } catch (error: InterruptedException) {
            // Restores the interrupt flag that await cleared when it threw.
            Thread.currentThread().interrupt()
            diagnose("terminal_persistence_ack_interrupted")
        }
    }

    private suspend fun persistAndSchedule(
        event: IncidentEvidenceEvent,
        alreadyPersisted: Boolean = false,
        skipFirstAttempt: Boolean = false
    ) {
        var persisted = alreadyPersisted
        val firstAttempt = if (skipFirstAttempt) 1 else 0
        for (attempt in firstAttempt until MAX_ATTEMPTS) {
            if (persisted) break
            // Delays are 0, 1000 and 2000 ms for attempts 0 to 2, so skipping attempt 0 retries a
            // failed first write after 1 s, then after 2 s more.
            val delayMs = RETRY_DELAY_MILLIS * attempt
            if (delayMs > 0) delay(delayMs)
            if (persist(event)) {
                persisted = true
                break
            }
        }
        if (!persisted) {
            diagnose("persistence_retry_exhausted")
            return
        }

        // Reached only after a successful write; it returns on the first ensureScheduled call that
        // does not throw.
        for (attempt in 0 until MAX_ATTEMPTS) {
            val delayMs = RETRY_DELAY_MILLIS * attempt
            if (delayMs > 0) delay(delayMs)
            try {
                scheduler.ensureScheduled()
                return
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                diagnose("upload_schedule_failed")
            }
        }
        diagnose("upload_schedule_retry_exhausted")
    }

    // Ordinary write failures return false so callers can retry, while cancellation still
    // propagates.
    private suspend fun persist(event: IncidentEvidenceEvent): Boolean {
        return try {
            outbox.enqueue(event)
            true
        } catch (error: CancellationException) {
            diagnose("persistence_cancelled")
            throw error
        } catch (_: Exception) {
            diagnose("persistence_write_failed")
            false
        }
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
        const val RETRY_DELAY_MILLIS = 1_000L
        const val TERMINAL_WAIT_MILLIS = 200L
    }
}
