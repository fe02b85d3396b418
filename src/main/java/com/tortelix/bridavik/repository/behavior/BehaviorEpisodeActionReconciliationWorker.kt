/*
 * Runs episode action reconciliation for one user as background work. It resolves the
 * reconciliation component lazily from the application's Hilt graph and maps its result onto
 * WorkManager's success, retry or failure outcomes.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors

/**
 * WorkManager entry point for episode action reconciliation.
 */
class BehaviorEpisodeActionReconciliationWorker(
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
        // A missing or blank user_id fails the work at once instead of retrying, because a rerun
        // gets the same input data.
        val userId = inputData.getString("user_id")
            ?.takeIf { it.isNotBlank() }
            ?: return Result.failure()

        // Disabled counts as success, so WorkManager does not run the work again; only
        // RetryableFailure asks for a retry.
        return when (entryPoint.actionReconciliation().reconcile(userId)) {
            is BehaviorReconciliationResult.Completed,
            BehaviorReconciliationResult.Disabled,
            -> Result.success()

            is BehaviorReconciliationResult.RetryableFailure -> Result.retry()
            is BehaviorReconciliationResult.TerminalFailure -> Result.failure()
        }
    }
}
