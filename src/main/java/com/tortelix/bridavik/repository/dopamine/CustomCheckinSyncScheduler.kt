/*
 * Queues two per-user background jobs, a projection job with no constraints and a network-bound
 * count sync, each delayed 30 seconds.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

object CustomCheckinSyncScheduler {
    fun schedule(context: Context, userId: String) {
        val workManager = WorkManager.getInstance(context)
        val projection = OneTimeWorkRequest.Builder(CustomCheckinProjectionWorker::class.java)
            .setInputData(
                workDataOf("user_id" to userId),
            )
            .setInitialDelay(30L, TimeUnit.SECONDS)
            .build()
        // Unique names include the user id, so each user gets separate chains; APPEND_OR_REPLACE
        // queues a new request behind unfinished ones and starts a fresh chain if the previous one
        // failed or was cancelled.
        workManager.enqueueUniqueWork(
            "custom_checkin_projection_$userId",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            projection,
        )
        // The count sync only runs once a network connection is available.
        val request = OneTimeWorkRequest.Builder(CustomCheckinSyncWorker::class.java)
            .setInputData(
                workDataOf("user_id" to userId),
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .setInitialDelay(30L, TimeUnit.SECONDS)
            .build()

        // The sync worker reads the id under the same "user_id" key and fails immediately if it is
        // missing or blank.
        workManager.enqueueUniqueWork(
            "custom_checkin_counts_$userId",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request,
        )
    }
}
