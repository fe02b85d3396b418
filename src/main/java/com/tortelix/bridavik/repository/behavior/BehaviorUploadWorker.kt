/*
 * Background job that hands a user's queued behavior work to an injected processor, one item at a
 * time and up to twenty items per run. The feature flag is checked before the user id, so a
 * disabled flag succeeds even without input. Every item in a run uses the same lease owner id, and
 * the loop stops at the first empty, deferred or retry outcome.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class BehaviorUploadWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {
    /**
     * NONE skips locking; this private lazy is read only from this worker's own doWork path.
     */
    private val entryPoint: BehaviorUploadWorkerEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(
            appContext.applicationContext,
            BehaviorUploadWorkerEntryPoint::class.java,
        )
    }

    override suspend fun doWork(): Result {
        val userId = inputData.getString(USER_ID_KEY)
            ?.takeIf(String::isNotBlank)
        if (!entryPoint.featureFlag().isEnabled) {
            return Result.success()
        }
        if (userId == null) {
            return Result.failure()
        }
        return processBatch(userId = userId)
    }

    private suspend fun processBatch(
        userId: String,
    ): Result {
        // A zero UUID means no real work id; fall back to a random batch id.
        val clientBatchId = id.takeIf { it != UUID(0L, 0L) }?.toString()
            ?: UUID.randomUUID().toString()
        var lastResult: Result? = null
        repeat(MAX_BATCH_SIZE) {
            // repeat cannot break early, so once a result is set the remaining iterations do
            // nothing.
            if (lastResult != null) return@repeat
            lastResult = when (
                val result = entryPoint.processor().processNext(
                    userId = userId,
                    leaseOwner = clientBatchId,
                    now = System.currentTimeMillis(),
                )
            ) {
                BehaviorProcessResult.Empty -> Result.success()
                BehaviorProcessResult.Deferred -> Result.retry()
                is BehaviorProcessResult.Accepted -> null
                is BehaviorProcessResult.RetryScheduled -> Result.retry()
                is BehaviorProcessResult.Terminal -> null
            }
        }
        // Twenty Accepted or Terminal outcomes in a row leave lastResult null; retry so any
        // remaining work is handled in a later run.
        return lastResult ?: Result.retry()
    }

    companion object {
        const val USER_ID_KEY: String = "user_id"
        private const val MAX_BATCH_SIZE: Int = 20
    }
}
