/*
 * Runs under WorkManager to drain pending behavior fact projection for one user. The user id comes
 * from the work input, and the drain result becomes success or retry. The drain owner is reached
 * through a Hilt entry point on the application context rather than through constructor injection.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors

internal class BehaviorFactProjectionWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {
    /**
     * Resolved without locking on first use inside doWork.
     */
    private val entryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(
            appContext.applicationContext,
            BehaviorFactProjectionWorkerEntryPoint::class.java,
        )
    }

    override suspend fun doWork(): Result {
        // A missing or blank user id cannot be drained, so the work fails.
        val userId = inputData.getString(KEY_USER_ID)
            ?.takeUnless(String::isBlank)
            ?: return Result.failure()

        // Because this when is the return value, it must cover every drain result, so any new
        // result has to be mapped here.
        return when (entryPoint.owner().drain(userId)) {
            BehaviorFactProjectionDrainResult.Clean -> Result.success()
            BehaviorFactProjectionDrainResult.Retry -> Result.retry()
        }
    }

    companion object {
        const val KEY_USER_ID = "user_id"
        const val WORK_NAME_PREFIX = "behavior_fact_projection_"
    }
}
