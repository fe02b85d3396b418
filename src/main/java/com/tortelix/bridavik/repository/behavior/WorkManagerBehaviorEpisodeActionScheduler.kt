/*
 * Enqueues per-user WorkManager jobs for the behavior episode action upload and reconciliation
 * workers, each needing a connected network and retrying with exponential backoff from 30 seconds.
 * Each work name is a fixed prefix followed by the user id, so schedule, reconcileNow and cancel
 * for the same user act on the same unique chains. schedule enqueues a one-off upload plus a
 * six-hour periodic reconciliation, reconcileNow adds an immediate one-off reconciliation, and
 * cancel removes all three.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkManagerBehaviorEpisodeActionScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) : BehaviorEpisodeActionUploadScheduler,
    BehaviorEpisodeActionReconciliationScheduler {
    override fun schedule(userId: String) {
        val upload = OneTimeWorkRequestBuilder<BehaviorEpisodeActionUploadWorker>()
            .setInputData(workDataOf(KEY_USER_ID to userId))
            .setConstraints(networkConstraints())
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30,
                TimeUnit.SECONDS,
            ).build()
        // KEEP leaves an upload that is already enqueued or running for this user untouched, so
        // repeated calls do not stack uploads.
        WorkManager.getInstance(context).enqueueUniqueWork(
            UPLOAD_PREFIX + userId,
            ExistingWorkPolicy.KEEP,
            upload,
        )
        val reconciliation = PeriodicWorkRequestBuilder<BehaviorEpisodeActionReconciliationWorker>(
            6,
            TimeUnit.HOURS,
        ).setInputData(workDataOf(KEY_USER_ID to userId))
            .setConstraints(networkConstraints())
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30,
                TimeUnit.SECONDS,
            ).build()
        // UPDATE keeps the existing periodic work under this name but applies this request's
        // settings, so calling schedule again does not restart the six-hour period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            RECONCILIATION_PREFIX + userId,
            ExistingPeriodicWorkPolicy.UPDATE,
            reconciliation,
        )
    }

    override fun reconcileNow(userId: String) {
        val reconciliation = OneTimeWorkRequestBuilder<BehaviorEpisodeActionReconciliationWorker>()
            .setInputData(workDataOf(KEY_USER_ID to userId))
            .setConstraints(networkConstraints())
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30,
                TimeUnit.SECONDS,
            ).build()
        // APPEND_OR_REPLACE chains this run after any pending immediate reconciliation for the
        // user; if the earlier one failed or was cancelled, the chain is replaced instead of
        // inheriting that state.
        WorkManager.getInstance(context).enqueueUniqueWork(
            RECONCILIATION_NOW_PREFIX + userId,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            reconciliation,
        )
    }

    /**
     * Unique names match exactly, so cancelling the periodic name does not reach the immediate
     * chain even though its prefix starts with the periodic prefix.
     */
    override fun cancel(userId: String) {
        WorkManager.getInstance(context).cancelUniqueWork(UPLOAD_PREFIX + userId)
        WorkManager.getInstance(context).cancelUniqueWork(RECONCILIATION_PREFIX + userId)
        WorkManager.getInstance(context).cancelUniqueWork(
            RECONCILIATION_NOW_PREFIX + userId,
        )
    }

    private fun networkConstraints(): Constraints = Constraints
        .Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * KEY_USER_ID is the input-data key the user id is passed under; each prefix plus a user id
     * forms a unique work name, e.g. UPLOAD_PREFIX + "u1" gives
     * "behavior_episode_action_upload_u1".
     */
    companion object {
        const val KEY_USER_ID = "user_id"
        const val UPLOAD_PREFIX = "behavior_episode_action_upload_"
        const val RECONCILIATION_PREFIX = "behavior_episode_action_reconciliation_"
        const val RECONCILIATION_NOW_PREFIX = "behavior_episode_action_reconciliation_now_"
    }
}
