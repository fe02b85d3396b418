/*
 * Schedules background proactive protection syncs for each signed-in account through WorkManager,
 * using unique work names that end with the user id. scheduleCurrentAccount reads the session and
 * remembers the user id. If the feature flag is off it cancels that user's work; otherwise it
 * enqueues a 12-hour periodic sync plus one one-time sync. onSessionChanged runs it with force on
 * login and, on logout, cancels the remembered user's work.
 */
package com.tortelix.bridavik.repository.proactive

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProactiveProtectionSyncScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferences: EncryptedUserPreferences,
    private val personalizedExperienceFlag: PersonalizedBehaviorExperienceFeatureFlag,
) {
    /**
     * Last account scheduled, guarded by the instance lock; logout uses it to know whose work to
     * cancel.
     */
    private var scheduledUserId: String? = null

    fun onSessionChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // Login always schedules with force = true, so the one-time job is named entry and the
            // worker runs a full sync.
            scheduleCurrentAccount(force = true)
            return
        }

        // Read and clear the remembered id in one locked step; if nothing was scheduled, logout
        // does nothing.
        val previousUserId = synchronized(this) {
            val value = scheduledUserId
            scheduledUserId = null
            value
        } ?: return
        cancelWork(previousUserId)
    }

    fun scheduleCurrentAccount(force: Boolean) {
        // Without an authenticated session nothing is scheduled, and the remembered id keeps its
        // old value.
        val userId = preferences.authenticatedSession()?.first ?: return
        synchronized(this) {
            scheduledUserId = userId
        }

        // With the flag off, existing work for this user is removed instead of enqueued.
        if (!personalizedExperienceFlag.isEnabled()) {
            cancelWork(userId)
            return
        }

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Periodic input always sets force = true, so every periodic run does a full sync whatever
        // this call's force is; UPDATE keeps an existing schedule under the same name but applies
        // this request to it.
        val periodic = PeriodicWorkRequestBuilder<ProactiveProtectionSyncWorker>(
            12,
            TimeUnit.HOURS,
        ).setInputData(
            Data.Builder().putString("user_id", userId).putBoolean("force", true).build(),
        ).setConstraints(constraints).setInitialDelay(30, TimeUnit.SECONDS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "proactive_protection_periodic_$userId",
            ExistingPeriodicWorkPolicy.UPDATE,
            periodic,
        )

        val oneTime = OneTimeWorkRequestBuilder<ProactiveProtectionSyncWorker>()
            .setInputData(
                Data.Builder().putString("user_id", userId).putBoolean("force", force).build(),
            )
            .setConstraints(constraints)
            .setInitialDelay(30, TimeUnit.SECONDS)
            .build()
        // force picks the unique name, entry when forced and foreground otherwise; REPLACE drops a
        // pending job of that name, so repeated calls leave a single pending run.
        WorkManager.getInstance(context).enqueueUniqueWork(
            if (force) "proactive_protection_entry_$userId" else "proactive_protection_foreground_$userId",
            ExistingWorkPolicy.REPLACE,
            oneTime,
        )
    }

    /**
     * Cancels all three names for the user, which covers work queued under any force value.
     */
    private fun cancelWork(userId: String) {
        WorkManager.getInstance(context).cancelUniqueWork("proactive_protection_periodic_$userId")
        WorkManager.getInstance(context).cancelUniqueWork("proactive_protection_entry_$userId")
        WorkManager.getInstance(context).cancelUniqueWork("proactive_protection_foreground_$userId")
    }

    /**
     * Prefixes and input keys equal to the literal names and keys used above and read by the
     * worker.
     */
    companion object {
        const val ENTRY_PREFIX = "proactive_protection_entry_"
        const val FOREGROUND_PREFIX = "proactive_protection_foreground_"
        const val KEY_FORCE = "force"
        const val KEY_USER_ID = "user_id"
        const val PERIODIC_PREFIX = "proactive_protection_periodic_"
    }
}
