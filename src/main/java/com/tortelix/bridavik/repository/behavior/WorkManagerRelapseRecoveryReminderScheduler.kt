/*
 * Schedules one delayed reminder per user and episode through WorkManager. schedule enqueues work
 * named from the user and episode, and cancel removes that same work. cancelAll removes every
 * request carrying the user's tag, which createWork adds to each request. The input data holds the
 * user id, episode id and flow generation under the public keys, so the worker can read them back.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkManagerRelapseRecoveryReminderScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) : RelapseRecoveryReminderScheduler {
    override fun schedule(userId: String, episodeId: String, flowGeneration: Long) {
        WorkManager.getInstance(context).enqueueUniqueWork(
            workName(userId, episodeId),
            ExistingWorkPolicy.REPLACE,
            createWork(
                userId = userId,
                episodeId = episodeId,
                flowGeneration = flowGeneration,
            ),
        )
    }

    override fun cancel(userId: String, episodeId: String) {
        WorkManager.getInstance(context).cancelUniqueWork(
            workName(userId, episodeId),
        )
    }

    override fun cancelAll(userId: String) {
        WorkManager.getInstance(context).cancelAllWorkByTag(
            userTag(userId),
        )
    }

    fun createWork(
        userId: String,
        episodeId: String,
        flowGeneration: Long,
    ) = OneTimeWorkRequestBuilder<RelapseRecoveryReminderWorker>()
        .setInitialDelay(REMINDER_DELAY_MINUTES, TimeUnit.MINUTES)
        .setInputData(
            workDataOf(
                KEY_USER_ID to userId,
                KEY_EPISODE_ID to episodeId,
                KEY_FLOW_GENERATION to flowGeneration,
            ),
        )
        .addTag(userTag(userId))
        .build()

    companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_EPISODE_ID = "episode_id"
        const val KEY_FLOW_GENERATION = "flow_generation"
        // Minutes before the worker first runs. The delay restarts whenever schedule replaces the
        // work.
        const val REMINDER_DELAY_MINUTES = 30L

        private const val WORK_PREFIX = "relapse_recovery_reminder_"
        private const val USER_TAG_PREFIX = "relapse_recovery_reminder_user_"

        fun workName(
            userId: String,
            episodeId: String,
        ): String = "$WORK_PREFIX$userId.$episodeId"

        // cancelAll matches only work carrying this tag, and only createWork attaches it.
        fun userTag(userId: String): String = "$USER_TAG_PREFIX$userId"
    }
}
