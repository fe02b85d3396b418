/*
 * Queues a per-user upload through WorkManager and cancels it by the same unique name. schedule
 * builds a one-time BehaviorUploadWorker request that carries the user id under "user_id", needs a
 * connected network, and retries with exponential backoff starting at 30 seconds. cancel removes
 * the work that has the matching name.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkManagerBehaviorUploadScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) : BehaviorUploadScheduler, BehaviorUploadWorkController {
    override fun schedule(userId: String) {
        // schedule and cancel are tied together only by this name, so both must build it from the
        // same prefix and userId.
        val workName = "$WORK_NAME_PREFIX$userId"
        val request = OneTimeWorkRequestBuilder<BehaviorUploadWorker>()
            .setInputData(workDataOf("user_id" to userId))
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = false,
                    requiresCharging = false,
                ),
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                INITIAL_BACKOFF_SECONDS,
                TimeUnit.SECONDS,
            )
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            workName,
            ExistingWorkPolicy.KEEP,
            request,
        )
    }

    override fun cancel(userId: String) {
        WorkManager.getInstance(context).cancelUniqueWork("$WORK_NAME_PREFIX$userId")
    }

    private companion object {
        const val WORK_NAME_PREFIX = "behavior_upload_"
        const val INITIAL_BACKOFF_SECONDS = 30L
    }
}
