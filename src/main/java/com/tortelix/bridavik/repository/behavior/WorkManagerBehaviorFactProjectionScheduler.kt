/*
 * Enqueues a one-off fact projection worker per user, replacing any queued or running projection
 * for that user, with exponential backoff from ten seconds and no network constraint.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkManagerBehaviorFactProjectionScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) : BehaviorFactProjectionWorkScheduler {
    override fun schedule(userId: String) {
        // Blank ids are dropped, so no work is ever enqueued under the bare prefix name.
        if (userId.isBlank()) return
        val projection = OneTimeWorkRequestBuilder<BehaviorFactProjectionWorker>()
            .setInputData(workDataOf("user_id" to userId))
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                INITIAL_BACKOFF_SECONDS,
                TimeUnit.SECONDS,
            ).build()
        // REPLACE cancels a pending or running projection for this user, so only the latest
        // request runs.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "behavior_fact_projection_" + userId,
            ExistingWorkPolicy.REPLACE,
            projection,
        )
    }

    private companion object {
        const val INITIAL_BACKOFF_SECONDS = 10L
    }
}
