/*
 * Keeps one periodic reconciliation worker per user, running every six hours while a network is
 * connected and retrying with exponential backoff from 30 seconds. Both schedule and cancel build
 * the same unique name, "behavior_reconciliation_" plus the user id, so cancel stops exactly the
 * work that schedule enqueued.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkManagerBehaviorReconciliationScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) : BehaviorReconciliationScheduler {
    override fun schedule(userId: String) {
        val request = PeriodicWorkRequestBuilder<BehaviorReconciliationWorker>(
            6,
            TimeUnit.HOURS,
        ).setConstraints(
            Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build(),
        ).setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            30,
            TimeUnit.SECONDS,
        ).setInputData(workDataOf("user_id" to userId))
            .build()
        // UPDATE keeps existing work under this name and its timing, so calling schedule again
        // only refreshes its settings instead of restarting the six-hour period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "behavior_reconciliation_" + userId,
            ExistingPeriodicWorkPolicy.UPDATE,
            request,
        )
    }

    /**
     * Cancelling a name with no enqueued work has no effect, so this can be called for a user that
     * was never scheduled.
     */
    override fun cancel(userId: String) {
        WorkManager.getInstance(context).cancelUniqueWork(
            "behavior_reconciliation_" + userId,
        )
    }
}
