/*
 * Uploads a user's pending personal stats in the background once the device has a network
 * connection. schedule puts the user id into the input data, waits 30 seconds and enqueues unique
 * work named after that user. doWork reads the id back, gets the uploader through a Hilt entry
 * point and turns its boolean result into success or retry.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit

/**
 * 在联网约束下后台补传待上传的个人统计。
 */
class PersonalStatsUploadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing or blank id fails for good, because retrying would read the same input.
        val userId = inputData.getString(USER_ID)?.takeIf { it.isNotBlank() }
            ?: return Result.failure()
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            PersonalStatsUploadEntryPoint::class.java,
        )
        return if (entryPoint.personalStatsUploader().uploadPending(userId)) {
            Result.success()
        } else {
            // A false upload result makes WorkManager rerun the job later under its backoff
            // policy.
            Result.retry()
        }
    }

    companion object {
        private const val USER_ID = "user_id"

        fun schedule(context: Context, userId: String) {
            val request = OneTimeWorkRequestBuilder<PersonalStatsUploadWorker>()
                .setInputData(workDataOf(USER_ID to userId))
                .setConstraints(
                    Constraints(requiredNetworkType = NetworkType.CONNECTED),
                )
                .setInitialDelay(30, TimeUnit.SECONDS)
                .build()
            // A second schedule for the same user is appended after the queued work, or replaces
            // that work if it failed or was cancelled.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "personal_stats_upload_$userId",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request,
            )
        }
    }
}
