/*
 * Background job that reconciles a user's check-in state, pushes pending changes, and decides
 * whether WorkManager should run it again.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.CancellationException

class CustomCheckinSyncWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val userId = inputData.getString(USER_ID_KEY)
            ?.takeIf { it.isNotBlank() }
            ?: return Result.failure()
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            CustomCheckinSyncEntryPoint::class.java,
        )
        val repository = entryPoint.repository()
        val workflow = entryPoint.workflow()
        // Reconcile failures are recorded rather than thrown, so the pending push below still
        // runs; cancellation is rethrown so WorkManager can stop the job.
        val reconcileReady = runCatching {
            workflow.reconcile(userId)
        }.fold(
            onSuccess = { true },
            onFailure = { error ->
                if (error is CancellationException) throw error
                false
            },
        )
        // A null result means the push threw, which differs from zero, a successful push that sent
        // nothing.
        val syncedCount = runCatching {
            repository.syncPending(userId)
        }.fold(
            onSuccess = { it },
            onFailure = { error ->
                if (error is CancellationException) throw error
                null
            },
        )
        // Retry while reconciliation failed or retryable changes remain pending.
        return when {
            !reconcileReady -> Result.retry()
            // Zero sent ends the job without checking pending work; otherwise, e.g. three sent
            // with one retryable left, or a failed push, falls through to the pending check.
            syncedCount != null && syncedCount == 0 -> Result.success()
            repository.hasRetryablePending(userId) -> Result.retry()
            else -> Result.success()
        }
    }

    companion object {
        const val USER_ID_KEY = "user_id"
    }
}
