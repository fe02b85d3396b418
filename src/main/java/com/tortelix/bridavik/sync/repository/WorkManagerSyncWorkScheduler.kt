/*
 * Schedules and cancels per-user WorkManager jobs for pushing queued changes and for a daily
 * snapshot backup, under unique work names that embed the user id. Push scheduling is handed to
 * PushWorker, while the snapshot request is built here with its own constraints and a first run
 * placed in a nightly window.
 */
package com.tortelix.bridavik.sync.repository

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.tortelix.bridavik.sync.worker.PushWorker
import com.tortelix.bridavik.sync.worker.SnapshotBackupWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

class WorkManagerSyncWorkScheduler(
    private val context: Context
) : SyncWorkScheduler {

    override fun enqueuePushWork(userId: String) {
        PushWorker.enqueueNextBatch(context, userId)
    }

    override fun cancelPushWork(userId: String) {
        WorkManager.getInstance(context).cancelUniqueWork("push_worker_$userId")
    }

    override fun scheduleSnapshotBackup(userId: String) {
        // Runs daily, only on an unmetered network with the battery not low; the other positional
        // Constraints arguments require no charging, idle or storage state and set no content
        // triggers.
        val builder = PeriodicWorkRequest.Builder(SnapshotBackupWorker::class.java, 1, TimeUnit.DAYS)
            .setConstraints(
                Constraints(NetworkType.UNMETERED, false, false, true, false, -1L, -1L, emptySet())
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .setInitialDelay(nextSnapshotDelayMillis(), TimeUnit.MILLISECONDS)
        // Input data carrying the user id.
        val inputData = Data.Builder().apply { putString("user_id", userId) }.build()
        builder.setInputData(inputData)
        val request = builder.build()
        // KEEP leaves an already scheduled job in place, so calling this again does not move its
        // start time.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "snapshot_backup_worker_$userId",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    override fun cancelSnapshotBackup(userId: String) {
        WorkManager.getInstance(context).cancelUniqueWork("snapshot_backup_worker_$userId")
    }

    private fun nextSnapshotDelayMillis(now: Long = System.currentTimeMillis()): Long {
        val next = Calendar.getInstance().apply {
            timeInMillis = now
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 2)
            set(Calendar.MINUTE, (0 until 120).random())
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return (next.timeInMillis - now).coerceAtLeast(0L)
    }
}
