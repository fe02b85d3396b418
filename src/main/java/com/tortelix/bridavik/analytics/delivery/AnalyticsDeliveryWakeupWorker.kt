/*
 * Background WorkManager job that runs the pending account-deletion cleanup only when its input
 * data asks for it, and otherwise succeeds at once. The cleanup is fetched lazily through a Hilt
 * entry point, because WorkManager builds this worker itself and nothing is injected into the
 * constructor.
 */
package com.tortelix.bridavik.analytics.delivery

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup
import com.tortelix.bridavik.analytics.queue.worker.di.AnalyticsWorkerEntryPoint
import dagger.hilt.android.EntryPointAccessors

class AnalyticsDeliveryWakeupWorker(
  appContext: Context,
  workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
  /**
   * Not synchronized; it is resolved on first use inside doWork, so a job that skips cleanup never
   * touches the Hilt graph.
   */
  private val entryPoint: AnalyticsWorkerEntryPoint by
    lazy(LazyThreadSafetyMode.NONE) {
      EntryPointAccessors.fromApplication(
        appContext.applicationContext,
        AnalyticsWorkerEntryPoint::class.java,
      )
    }

  private val accountDeletionCleanup: AnalyticsAccountDeletionCleanup by
    lazy(LazyThreadSafetyMode.NONE) {
      entryPoint.accountDeletionCleanup()
    }

  override suspend fun doWork(): Result {
    // A missing key reads as false, so the job counts as succeeded without doing work.
    val accountDeletionCleanupRequested = inputData.getBoolean(KEY_ACCOUNT_DELETION_CLEANUP, false)
    if (!accountDeletionCleanupRequested) {
      return Result.success()
    }
    return try {
      accountDeletionCleanup.retryPendingAccountDeletionCleanup()
      Result.success()
    } catch (e: Exception) {
      Log.w("AnalyticsDeliveryWakeup", "Account deletion cleanup failed", e)
      // Asks WorkManager to run the job again later under its backoff policy, so a failed cleanup
      // is not dropped.
      Result.retry()
    }
  }

  companion object {
    const val KEY_ACCOUNT_DELETION_CLEANUP = "account_deletion_cleanup"
  }
}
