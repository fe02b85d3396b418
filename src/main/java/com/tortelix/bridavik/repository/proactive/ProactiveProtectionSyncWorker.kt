/*
 * Runs one proactive protection sync for the user named in the work input, getting its
 * dependencies through a Hilt entry point. The feature flag and the current session decide whether
 * to sync at all. The force input then picks a full sync or a staleness-gated one, and the
 * returned projection maps to success, retry or failure.
 */
package com.tortelix.bridavik.repository.proactive

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import kotlin.LazyThreadSafetyMode

class ProactiveProtectionSyncWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {
    /**
     * Resolved on first use; NONE skips locking, and in this class only the doWork path reads it.
     */
    private val entryPoint by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(
            appContext.applicationContext,
            ProactiveProtectionSyncWorkerEntryPoint::class.java,
        )
    }

    override suspend fun doWork(): Result {
        if (!entryPoint.personalizedExperienceFlag().isEnabled())
            return Result.success()
        val requestedUserId = inputData.getString("user_id")?.takeIf(String::isNotBlank)
        val currentUserId = entryPoint.encryptedPreferences().authenticatedSession()?.first
        // A missing or blank user id fails for good; a different or absent current user ends as
        // success, so no retries run for an account that is gone.
        return when {
            requestedUserId == null -> Result.failure()
            currentUserId != requestedUserId -> Result.success()
            else -> resultForCurrentUser(requestedUserId)
        }
    }

    private suspend fun resultForCurrentUser(userId: String): Result {
        val force = inputData.getBoolean("force", false)
        val coordinator = entryPoint.proactiveProtectionOwner()
        // Forced runs sync fully and retry on LastTrusted; other runs sync only when the data is
        // older than six hours. Failure always retries.
        return when (
            val projection = if (force) {
                coordinator.sync(userId)
            } else {
                coordinator.syncIfStale(userId, FOREGROUND_MAX_AGE_MILLIS)
            }
        ) {
            is ProactiveProtectionProjection.Trusted -> Result.success()
            is ProactiveProtectionProjection.LastTrusted ->
                if (force) Result.retry() else Result.success()
            ProactiveProtectionProjection.Unsupported,
            ProactiveProtectionProjection.Disabled -> Result.success()
            ProactiveProtectionProjection.Failure -> Result.retry()
        }
    }

    private companion object {
        /**
         * 6 × 60 × 60 × 1,000 = 21,600,000 ms, which is six hours.
         */
        const val FOREGROUND_MAX_AGE_MILLIS = 6 * 60 * 60 * 1_000L
    }
}
