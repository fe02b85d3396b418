/*
 * Processes a user's episode actions one at a time, up to twenty per run, passing the processor
 * this worker's id and the current time. An Empty result ends the run with success. A Deferred or
 * RetryScheduled result ends it with a retry. Accepted and Terminal results let the loop go on to
 * the next call.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID

class BehaviorEpisodeActionUploadWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {

    private val entryPoint: BehaviorEpisodeActionWorkerEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(
            appContext.applicationContext,
            BehaviorEpisodeActionWorkerEntryPoint::class.java,
        )
    }

    override suspend fun doWork(): Result {
        val userId = inputData.getString("user_id")?.takeIf { it.isNotBlank() }
            ?: return Result.failure()
        // Fall back to a random id when the worker has no real id.
        val workerId = id.takeIf { it != UUID(0L, 0L) }?.toString()
            ?: UUID.randomUUID().toString()
        repeat(MAX_BATCH_SIZE) {
            val processor = entryPoint.actionProcessor()
            when (processor.processNext(userId, workerId, System.currentTimeMillis())) {
                BehaviorProcessResult.Empty -> return Result.success()
                BehaviorProcessResult.Deferred,
                is BehaviorProcessResult.RetryScheduled,
                -> return Result.retry()
                is BehaviorProcessResult.Accepted,
                is BehaviorProcessResult.Terminal,
                -> Unit
            }
        }
        // If all twenty calls return Accepted or Terminal, the run returns retry, so any remaining
        // work is handled in a later run.
        return Result.retry()
    }

    private companion object {
        const val MAX_BATCH_SIZE = 20
    }
}
