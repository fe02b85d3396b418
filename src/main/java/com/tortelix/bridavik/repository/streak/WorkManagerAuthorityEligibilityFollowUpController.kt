/*
 * Schedules a per-user, network-bound follow-up job through WorkManager and cancels it by the same
 * unique name. schedule reads the user's session epoch and works out the remaining delay. It then
 * enqueues one job carrying the user ID, the epoch and the ready time, replacing any job already
 * queued under that user's name. cancelAndInvalidate drops the session in the store before
 * cancelling the job.
 */
package com.tortelix.bridavik.repository.streak

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 通过 WorkManager 为每个用户调度唯一的跟进作业，并携带提交时的会话标识.
 */
@Singleton
class WorkManagerAuthorityEligibilityFollowUpController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessions: AuthorityEligibilityFollowUpSessionStore,
) : AuthorityEligibilityFollowUpController {
    override fun schedule(userId: String, observedReadyAtMs: Long, nowMs: Long) {
        // A blank epoch stops scheduling silently, so no job is queued and any existing job stays
        // in place.
        val sessionEpoch = sessions.currentOrCreate(userId).takeIf { it.isNotBlank() } ?: return
        // A ready time of 10_000 with now at 4_000 gives 6_000 ms; a ready time already passed
        // gives 0, so the job can run at once.
        val delayMs = (observedReadyAtMs - nowMs).coerceAtLeast(0L)
        val workRequestBuilder = OneTimeWorkRequestBuilder<AuthorityEligibilityFollowUpWorker>()
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                INITIAL_BACKOFF_SECONDS,
                TimeUnit.SECONDS,
            )
            .setInputData(
                workDataOf(
                    "user_id" to userId,
                    "session_epoch" to sessionEpoch,
                    "earliest_at_ms" to observedReadyAtMs,
                ),
            )
            .addTag("authority_eligibility_follow_up")
        workRequestBuilder.setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build(),
        )
        // REPLACE means a reschedule for the same user discards the pending job and its old input.
        WorkManager.getInstance(context).enqueueUniqueWork(
            uniqueName(userId),
            ExistingWorkPolicy.REPLACE,
            workRequestBuilder.build(),
        )
    }

    override fun cancel(userId: String) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueName(userId))
    }

    /** 先使会话失效，再取消作业. */
    override fun cancelAndInvalidate(userId: String) {
        sessions.invalidate(userId)
        cancel(userId)
    }

    private fun uniqueName(userId: String): String = "authority_eligibility_follow_up_$userId"

    private companion object {
        const val INITIAL_BACKOFF_SECONDS: Long = 30L
    }
}
