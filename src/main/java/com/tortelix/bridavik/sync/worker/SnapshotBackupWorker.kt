/*
 * Runs the automatic backup check for one user as a WorkManager job and turns the coordinator's
 * result into a work result. The user id comes from input data under KEY_USER_ID. The coordinator
 * is looked up from the application's Hilt entry point, which is resolved lazily on first use.
 */
package com.tortelix.bridavik.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tortelix.bridavik.sync.backup.AutomaticBackupCheckResult
import com.tortelix.bridavik.sync.operation.SyncFailureDisposition
import dagger.hilt.android.EntryPointAccessors

class SnapshotBackupWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    private val entryPoint: SyncWorkerEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(
            appContext.applicationContext,
            SyncWorkerEntryPoint::class.java
        )
    }

    companion object {
        const val KEY_USER_ID = "user_id"
        const val WORK_NAME_PREFIX = "snapshot_backup_worker_"
    }

    override suspend fun doWork(): Result {
        // A missing user id is a permanent failure, so WorkManager does not retry it.
        val userId = inputData.getString(KEY_USER_ID) ?: return Result.failure()
        val coordinator = entryPoint.automaticBackupCoordinator()
        // Failures follow the same RETRY_LATER rule as push work, and any result other than Failed
        // or Deferred counts as success.
        return when (val result = coordinator.runDueBackupCheck(userId)) {
            is AutomaticBackupCheckResult.Failed ->
                if (result.failure.disposition == SyncFailureDisposition.RETRY_LATER) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            // Deferred is reported as retry, so it runs again later.
            AutomaticBackupCheckResult.Deferred -> Result.retry()
            else -> Result.success()
        }
    }
}
