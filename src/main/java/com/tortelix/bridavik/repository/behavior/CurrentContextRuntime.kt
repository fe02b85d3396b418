/*
 * Enqueues a one-time WorkManager job that runs CurrentContextCleanupWorker once a retention
 * deadline is reached, and passes that deadline to the worker as input data.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import java.util.concurrent.TimeUnit

private const val CONTEXT_CLEANUP_WORK = "current_context_retention"
private const val CONTEXT_CLEANUP_DEADLINE = "retention_deadline"

suspend fun scheduleCurrentContextCleanup(context: Context, retentionDeadline: Long?) {
    // A null deadline schedules no work.
    if (retentionDeadline == null) return
    val workManager = WorkManager.getInstance(context)
    // The deadline is part of the unique name, so with KEEP a repeat call for the same deadline
    // keeps the job already queued. The delay is floored at zero, so a deadline 500 ms in the past
    // runs at once.
    workManager.enqueueUniqueWork(
        "$CONTEXT_CLEANUP_WORK:$retentionDeadline",
        ExistingWorkPolicy.KEEP,
        OneTimeWorkRequestBuilder<CurrentContextCleanupWorker>()
            .setInputData(Data.Builder().put(CONTEXT_CLEANUP_DEADLINE, retentionDeadline).build())
            .setInitialDelay(maxOf(retentionDeadline - System.currentTimeMillis(), 0L), TimeUnit.MILLISECONDS)
            .build(),
    ).await()
}
