/*
 * Runs one reconciliation for the user id carried in the work input and maps its outcome to a
 * WorkManager result. The worker has no injected constructor parameters, so it reaches the
 * reconciliation object through a Hilt entry point on the application context.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors

class BehaviorReconciliationWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {

    private val entryPoint: BehaviorReconciliationWorkerEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(
            appContext.applicationContext,
            BehaviorReconciliationWorkerEntryPoint::class.java,
        )
    }

    override suspend fun doWork(): Result {
        // A missing or blank user id fails the work at once, without reconciling and without a
        // retry.
        val userId = inputData.getString(KEY_USER_ID)?.takeIf(String::isNotBlank) ?: return Result.failure()
        // Disabled counts as success, so the work finishes; only RetryableFailure asks WorkManager
        // to run it again.
        return when (entryPoint.reconciliation().reconcile(userId)) {
            is BehaviorReconciliationResult.Completed,
            BehaviorReconciliationResult.Disabled -> Result.success()
            is BehaviorReconciliationResult.RetryableFailure -> Result.retry()
            is BehaviorReconciliationResult.TerminalFailure -> Result.failure()
        }
    }

    companion object {
        internal const val KEY_USER_ID = "user_id"
        internal const val WORK_NAME_PREFIX = "behavior_reconciliation_"
    }
}
