/*
 * A WorkManager worker that reads the user id, session epoch and earliest time from its input
 * data. It gets the runner through a Hilt entry point and runs one follow-up attempt. Complete and
 * Stop both count as success. Retry asks WorkManager to retry until the attempt limit is reached,
 * and after that the work fails.
 */
package com.tortelix.bridavik.repository.streak

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors

class AuthorityEligibilityFollowUpWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {
    /**
     * Built lazily without locking, so it is resolved on the first call to runner inside doWork.
     */
    private val entryPoint: AuthorityEligibilityFollowUpWorkerEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(
            appContext.applicationContext,
            AuthorityEligibilityFollowUpWorkerEntryPoint::class.java,
        )
    }

    override suspend fun doWork(): Result {
        // Invalid input fails at once, with no retry, because running again would read the same
        // data.
        val input = readInput() ?: return Result.failure()
        val runner = entryPoint.runner()
        return when (
            runner.run(
                userId = input.userId,
                epoch = input.epoch,
                earliestAtMs = input.earliestAtMs,
            )
        ) {
            FollowUpRunResult.Complete.INSTANCE,
            FollowUpRunResult.Stop.INSTANCE,
            -> Result.success()
            else ->
                if (runAttemptCount < MAX_RETRY_ATTEMPTS) Result.retry() else Result.failure()
        }
    }

    private fun readInput(): FollowUpWorkerInput? {
        val userId = inputData.getString(KEY_USER_ID)?.takeIf(String::isNotBlank) ?: return null
        val epoch = inputData.getString(KEY_SESSION_EPOCH)?.takeIf(String::isNotBlank) ?: return null
        // A missing key falls back to 0, which fails the positive check, so absent and
        // non-positive values are both rejected.
        val earliestAtMs = inputData.getLong(KEY_EARLIEST_AT, 0L).takeIf { it > 0L } ?: return null
        return FollowUpWorkerInput(
            userId = userId,
            epoch = epoch,
            earliestAtMs = earliestAtMs,
        )
    }

    data class FollowUpWorkerInput(
        val userId: String,
        val epoch: String,
        val earliestAtMs: Long,
    )

    companion object {
        const val KEY_USER_ID: String = "user_id"
        const val KEY_SESSION_EPOCH: String = "session_epoch"
        const val KEY_EARLIEST_AT: String = "earliest_at_ms"
        const val WORK_TAG: String = "authority_eligibility_follow_up"
        const val WORK_NAME_PREFIX: String = "authority_eligibility_follow_up_"
        private const val MAX_RETRY_ATTEMPTS: Int = 6
    }
}
