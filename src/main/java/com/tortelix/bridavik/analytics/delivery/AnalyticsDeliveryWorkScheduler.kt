/*
 * Schedules and cancels the WorkManager jobs for analytics delivery, all tagged with one shared
 * tag. The account-deletion cleanup job is also unique work under a fixed name, which lets
 * cancelLegacyUploads skip it while cancelling other unfinished tagged jobs. cancelPendingUploads
 * cancels every tagged job, cleanup included, so calling it after
 * ensureAccountDeletionCleanupScheduled removes that cleanup.
 */
package com.tortelix.bridavik.analytics.delivery

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class AnalyticsDeliveryWorkScheduler(
    private val appContext: Context,
) {
    /**
     * Suspends until WorkManager reports the tag-wide cancellation as applied; the cleanup job
     * carries the tag and is cancelled too.
     */
    suspend fun cancelPendingUploads() {
        WorkManager
            .getInstance(appContext)
            .cancelAllWorkByTag(ACCOUNT_LIFECYCLE_WORK_TAG)
            .result
            .await()
    }

    /**
     * 取消所有尚未结束、且不属于账号删除清理唯一链的上报 worker（带 [ACCOUNT_LIFECYCLE_WORK_TAG]）。
     */
    suspend fun cancelLegacyUploads() {
        // The Future.get calls block, so they run on the IO dispatcher; each waits at most 5
        // seconds, or throws TimeoutException.
        withContext(Dispatchers.IO) {
            val workManager = WorkManager.getInstance(appContext)
            // These ids are collected first so the deletion cleanup chain survives, while the other
            // unfinished upload workers are cancelled; the app's other work is left alone.
            val deletionWorkIds =
                workManager
                    .getWorkInfosForUniqueWork(ACCOUNT_DELETION_WORK_NAME)
                    .get(5, TimeUnit.SECONDS)
                    .map(WorkInfo::id)
                    .toSet()
            // Example: tagged jobs A running, B succeeded, C in the deletion chain; only A is
            // cancelled.
            val legacyWorkIds =
                workManager
                    .getWorkInfosByTag(ACCOUNT_LIFECYCLE_WORK_TAG)
                    .get(5, TimeUnit.SECONDS)
                    .filterNot { workInfo ->
                        workInfo.state.isFinished ||
                            workInfo.id in deletionWorkIds
                    }.map(WorkInfo::id)
            // Cancels jobs one by one, awaiting each result before the next.
            legacyWorkIds.forEach { workId ->
                workManager.cancelWorkById(workId).result.await()
            }
        }
    }

    /**
     * 以 REPLACE 策略排入账号删除清理的唯一 worker。
     */
    fun ensureAccountDeletionCleanupScheduled() {
        // The tag puts this job within reach of cancelPendingUploads; the boolean input flag is
        // read by the worker.
        val request =
            OneTimeWorkRequestBuilder<AnalyticsDeliveryWakeupWorker>()
                .addTag(ACCOUNT_LIFECYCLE_WORK_TAG)
                .setInputData(
                    workDataOf(
                        "account_deletion_cleanup" to true,
                    ),
                ).build()
        // REPLACE cancels any existing job under this name and enqueues the new one, so repeated
        // calls keep a single cleanup job; the enqueue result is not awaited.
        WorkManager
            .getInstance(appContext)
            .enqueueUniqueWork(
                ACCOUNT_DELETION_WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                request,
            )
    }

    companion object {
        const val ACCOUNT_DELETION_WORK_NAME =
            "analytics_delivery_v2_account_deletion"
        const val ACCOUNT_LIFECYCLE_WORK_TAG = "analytics_delivery_v2"
    }
}
