/*
 * Uploads a user's pending sync queue in batches as a WorkManager job. doWork reads the user id
 * from input data and asks the push batch executor for one batch of up to 200 entries. After an
 * uploaded batch it checks the upload queue to decide whether to chain another run or retry this
 * one. Otherwise the executor's outcome goes through toPushWorkDecision and toWorkResult to become
 * the WorkManager result. Runs for one user are chained under a unique work name built from the
 * user id.
 */
package com.tortelix.bridavik.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import com.tortelix.bridavik.sync.operation.SyncOperationOutcome
import com.tortelix.bridavik.sync.repository.PushBatchResult
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit

class PushWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Resolved from the application's Hilt graph on first use; NONE skips locking because the
     * value is only read from this worker's doWork.
     */
    private val entryPoint: SyncWorkerEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(appContext.applicationContext, SyncWorkerEntryPoint::class.java)
    }

    override suspend fun doWork(): Result {
        // Work enqueued without a user id fails outright rather than retrying, since a retry would
        // still lack the key.
        val userId = inputData.getString(KEY_USER_ID) ?: return Result.failure()

        val pushOutcome = entryPoint.syncPushBatchExecutor().executePendingBatch(
            userId = userId,
            batchSize = BATCH_SIZE,
            inFlightRecoveryAgeMillis = IN_FLIGHT_TIMEOUT_MS
        )
        // Null for any failure, so only a successful upload enters the follow-up queue check
        // below.
        val pushResult = (pushOutcome as? SyncOperationOutcome.Success)?.value

        if (pushResult == PushBatchResult.UPLOADED) {
            val uploadQueueDao = entryPoint.syncUploadQueueDao()
            // A limit of 1 is enough to learn whether anything is still pending.
            val pendingMoreDeferred = uploadQueueDao.getPendingBatch(userId = userId, limit = 1)
            if (pendingMoreDeferred.isNotEmpty()) {
                // The next run is appended after this one under the same unique name, and this run
                // still ends with success.
                enqueueNextBatch(applicationContext, userId)
            } else {
                val inFlightCountDeferred = uploadQueueDao.getInFlightCount(userId)
                // Nothing is pending but some entries are still in flight, so this run retries
                // instead of ending the chain with success.
                if (inFlightCountDeferred > 0) { return Result.retry() }
            }
        }

        return toWorkResult(pushOutcome.toPushWorkDecision())
    }

    companion object {
        private const val BATCH_SIZE = 200
        private const val INITIAL_DELAY_SECONDS = 5L
        /**
         * 15 * 60,000 ms = 900,000 ms, or 15 minutes.
         */
        private const val IN_FLIGHT_TIMEOUT_MS = 15 * 60_000L
        private const val BACKOFF_DELAY_SECONDS = 30L
        const val WORK_NAME_PREFIX = "push_worker_"
        const val KEY_USER_ID = "user_id"

        // Enqueues the next batch as unique work per user, passing the user id as input data.
        fun enqueueNextBatch(context: Context, userId: String) {
            val builder = OneTimeWorkRequest.Builder(PushWorker::class.java).setConstraints(Constraints(NetworkType.CONNECTED, false, false, false, false, -1, -1, emptySet())).setInitialDelay(INITIAL_DELAY_SECONDS, TimeUnit.SECONDS).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, BACKOFF_DELAY_SECONDS, TimeUnit.SECONDS)
            val inputData = Data.Builder().also { it.putString(KEY_USER_ID, userId) }.build()
            builder.setInputData(inputData)
            val request = builder.build()
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME_PREFIX + userId, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }
}

/**
 * Every success maps to SUCCESS whatever its value; only a failure marked RETRY_LATER is retried,
 * and any other disposition ends the work as failed.
 */
fun SyncOperationOutcome<*>.toPushWorkDecision(): PushWorkDecision = when (this) {
    is SyncOperationOutcome.Success -> PushWorkDecision.SUCCESS
    is SyncOperationOutcome.Failure -> if (failure.disposition == SyncFailureDisposition.RETRY_LATER) {
        PushWorkDecision.RETRY
    } else {
        PushWorkDecision.FAILURE
    }
}

private fun toWorkResult(decision: PushWorkDecision): ListenableWorker.Result = when (decision) {
    PushWorkDecision.SUCCESS -> ListenableWorker.Result.success()
    PushWorkDecision.RETRY -> ListenableWorker.Result.retry()
    PushWorkDecision.FAILURE -> ListenableWorker.Result.failure()
}
