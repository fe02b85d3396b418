/*
 * Background job that checks its input and passes a relapse recovery reminder to an owner obtained
 * through a Hilt entry point.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors

class RelapseRecoveryReminderWorker(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    /**
     * Resolved on first use inside doWork. The NONE mode skips locking.
     */
    private val entryPoint: RelapseRecoveryReminderEntryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(
            appContext.applicationContext,
            RelapseRecoveryReminderEntryPoint::class.java,
        )
    }

    override suspend fun doWork(): Result {
        val userId = inputData.getString("user_id")?.takeIf(String::isNotBlank)
        val episodeId = inputData.getString("episode_id")?.takeIf(String::isNotBlank)
        val generation = inputData.getLong("flow_generation", 0L)
        // The job fails without calling the owner if either identifier is absent or blank, or if
        // the generation is missing (read as 0) or non-positive.
        if (userId == null || episodeId == null || generation <= 0L) return Result.failure()
        val owner = entryPoint.reminderOwner()
        owner.deliver(userId, episodeId, generation)
        return Result.success()
    }
}
