package com.tortelix.bridavik.incident

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import androidx.work.WorkManager
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Runs one app-scoped loop that drains the evidence outbox whenever it is signalled.
 */
class IncidentWorkScheduler(
    private val context: Context,
    private val credentials: IncidentCredentials,
    private val outbox: IncidentEvidenceOutbox,
    private val uploader: IncidentEvidenceUploader,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    /**
     * Conflated, so signals sent while a drain runs collapse into one pending signal that triggers
     * one more pass.
     */
    private val signals = Channel<Unit>(Channel.CONFLATED)

    init {
        scope.launch {
            while (isActive) {
                signals.receive()
                drain()
            }
        }
    }

    // Uploads until the outbox is empty or uploads are disabled. A Retry waits for the retry hint
    // when one is given, otherwise for the next signal or RETRY_MILLIS, whichever comes first.
    private suspend fun drain() {
        while (currentCoroutineContext().isActive) {
            when (val result = uploadOnceSafely()) {
                IncidentUploadResult.Complete,
                is IncidentUploadResult.DiscardedTerminalBatch,
                -> continue
                IncidentUploadResult.Empty,
                IncidentUploadResult.Disabled,
                -> return
                is IncidentUploadResult.Retry -> {
                    // Hints below 1 become 1 second and above 3600 become 3600; a hint of 7200
                    // waits 3,600,000 ms.
                    val retryAfter = result.retryAfterSeconds?.coerceIn(1L, MAX_RETRY_SECONDS)
                    if (retryAfter != null) {
                        delay(retryAfter * MILLIS_PER_SECOND)
                    } else {
                        // A signal arriving during this wait is consumed and retries at once
                        // instead of after 10 seconds.
                        withTimeoutOrNull(RETRY_MILLIS) { signals.receive() }
                    }
                }
            }
        }
    }

    // CancellationException is rethrown; any other failure is reported as a Retry.
    private suspend fun uploadOnceSafely(): IncidentUploadResult =
        try {
            uploader.uploadOnce()
        } catch (cancellation: CancellationException) {
            // Rethrown so cancelling the scope stops the loop instead of being turned into a
            // Retry.
            throw cancellation
        } catch (_: Exception) {
            IncidentUploadResult.Retry()
        }

    fun ensureScheduled() {
        // Never suspends; with the conflated channel a repeat signal is simply merged.
        if (credentials.isConfigured) signals.trySend(Unit)
    }

    /**
     * Cancels the unique upload work left from the worker and waits for that, then signals the loop
     * when the outbox has pending incidents.
     */
    suspend fun restorePendingUploads() {
        // The blocking get runs on the IO dispatcher and waits at most LOOKUP_TIMEOUT_SECONDS.
        withContext(Dispatchers.IO) {
            WorkManager.getInstance(context)
                .cancelUniqueWork(UNIQUE_WORK_NAME)
                .result
                .get(LOOKUP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }
        if (!credentials.isConfigured) return
        if (outbox.pending(1).isNotEmpty()) {
            ensureScheduled()
        }
    }

    private companion object {
        const val UNIQUE_WORK_NAME = "incident_evidence_upload"
        const val LOOKUP_TIMEOUT_SECONDS = 5L
        const val MILLIS_PER_SECOND = 1_000L
        const val MAX_RETRY_SECONDS = 60L * 60L
        const val RETRY_MILLIS = 10 * 1_000L
    }
}
