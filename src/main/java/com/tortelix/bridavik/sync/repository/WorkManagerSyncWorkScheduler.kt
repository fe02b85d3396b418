package com.tortelix.bridavik.sync.repository

import android.content.Context
import androidx.work.a_2
import androidx.work.c0_2
import androidx.work.d0_2
import androidx.work.f_2
import com.tortelix.bridavik.sync.worker.PushWorker
import com.tortelix.bridavik.sync.worker.SnapshotBackupWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit
import m9.u_2
import r9.q_2

class WorkManagerSyncWorkScheduler(
    private val context: Context
) : SyncWorkScheduler {

    override fun enqueuePushWork(userId: String) {
        PushWorker.enqueueNextBatch(context, userId)
    }

    override fun cancelPushWork(userId: String) {
        // Work is cancelled by a per-user name, so other users' queued work is untouched.
        u_2.d(context).b("push_worker_$userId")
    }

    override fun scheduleSnapshotBackup(userId: String) {
        // Repeats daily. The initial delay moves the first run into the night window.
        val builder = c0_2(SnapshotBackupWorker::class.java, 1, TimeUnit.DAYS)
            .k(
                f_2(3, false, false, true, false, -1L, -1L, emptySet())
            )
            .j(30L)
            .l(nextSnapshotDelayMillis(), TimeUnit.MILLISECONDS)
        // Input data carrying the user id.
        val inputData = a_2().apply { b("user_id", userId) }.a()
        (builder.c as q_2).e = inputData
        val request = builder.a() as d0_2
        u_2.d(context).c(
            "snapshot_backup_worker_$userId",
            request
        )
    }

    override fun cancelSnapshotBackup(userId: String) {
        u_2.d(context).b("snapshot_backup_worker_$userId")
    }

    /**
     * Targets a random minute from 02:00 to 03:59 on the next calendar day. Minutes from 60 to 119
     * roll over into hour 3. Example: at 22:15 the delay falls between 3h45m and 5h44m. It is
     * never negative.
     */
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
