/*
 * Runs the startup work that prepares sync and behavior data for the signed-in user.
 * startInitializationForCurrentUser first makes quick scheduling calls on the caller's thread. It
 * then launches custom check-in recovery on its own and starts a background job that runs
 * initializeForCurrentUser, but not while an earlier one is still active. That job calls each step
 * in a fixed order, logging most failures so later steps still run. The streak comparison result
 * is the only value passed from one step to another, and it feeds the authority eligibility
 * observation.
 */
package com.tortelix.bridavik.ui.app

import android.util.Log

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliation
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliationScheduler
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliation
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliationScheduler
import com.tortelix.bridavik.repository.behavior.BehaviorUploadScheduler
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.streak.AuthorityEligibilityCoordinator
import com.tortelix.bridavik.repository.streak.CurrentStreakShadowRepository
import com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationCoordinator
import com.tortelix.bridavik.sync.repository.SyncRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

/**
 * Optional collaborators default to null, and their steps are then skipped. The default scope uses
 * a SupervisorJob, so a failing child coroutine does not cancel the other jobs launched here.
 */
class SyncStartupCoordinator(
    private val syncRepository: SyncRepository,
    private val behaviorReconciliation: BehaviorReconciliation,
    private val behaviorReconciliationScheduler: BehaviorReconciliationScheduler,
    private val behaviorEpisodeActionReconciliation: BehaviorEpisodeActionReconciliation? = null,
    private val behaviorEpisodeActionReconciliationScheduler: BehaviorEpisodeActionReconciliationScheduler? = null,
    private val relapseQuestionnaireRepository: RelapseQuestionnaireRepository? = null,
    private val currentStreakShadowRepository: CurrentStreakShadowRepository? = null,
    private val legacyBaselineMigrationCoordinator: LegacyBaselineMigrationCoordinator? = null,
    private val authorityEligibilityCoordinator: AuthorityEligibilityCoordinator? = null,
    private val behaviorUploadScheduler: BehaviorUploadScheduler? = null,
    private val customCheckins: CustomCheckinRepository? = null,
    private val currentUserId: () -> String,
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
) {
    /**
     * Holds the latest initialization job so a repeated start call can tell whether one is still
     * running.
     */
    private var startupJob: Job? = null

    private suspend fun initializeForCurrentUser() {
        val userId = currentUserId()
        // A blank user id means there is no user to set up, so none of the steps run.
        if (userId.isBlank()) return
        // Each step below has its own error handling, so a failed initialize or reconcile is
        // logged and the following steps still run.
        try {
            syncRepository.initialize(userId)
        } catch (e: Throwable) {
            Log.e(TAG, "sync initialize failed, proceeding to home: ${e.message}")
        }
        try {
            behaviorReconciliation.reconcile(userId)
        } catch (e: Throwable) {
            Log.e(TAG, "behavior reconciliation failed, proceeding to home: ${e.message}")
        }
        try {
            behaviorReconciliationScheduler.schedule(userId)
        } catch (e: Throwable) {
            Log.e(TAG, "behavior reconciliation scheduling failed: ${e.message}")
        }
        behaviorEpisodeActionReconciliation?.let { reconciliation ->
            try {
                reconciliation.reconcile(userId)
            } catch (e: Throwable) {
                Log.e(TAG, "behavior episode action reconciliation failed: ${e.message}")
            }
        }
        behaviorEpisodeActionReconciliationScheduler?.let { scheduler ->
            try {
                scheduler.schedule(userId)
            } catch (e: Throwable) {
                Log.e(TAG, "behavior episode action reconciliation scheduling failed: ${e.message}")
            }
        }
        // With a null repository the block succeeds with null and nothing is prefetched.
        runCatching {
            relapseQuestionnaireRepository?.loadCurrent()
        }.onFailure { error ->
            rethrowCancellation(error)
            runCatching { Log.e(TAG, "relapse questionnaire prefetch failed") }
        }
        runCatching {
            legacyBaselineMigrationCoordinator?.migrate(userId)
        }.onFailure { error ->
            rethrowCancellation(error)
            runCatching { Log.e(TAG, "legacy baseline migration failed") }
        }
        // The result is null when the shadow repository is absent, when compare returns null, or
        // when it failed. In each case the early return skips the authority observation.
        val comparison = runCatching {
            currentStreakShadowRepository?.compare(userId)
        }.onFailure { error ->
            rethrowCancellation(error)
            runCatching { Log.e(TAG, "current streak shadow comparison failed") }
        }.getOrNull() ?: return
        authorityEligibilityCoordinator?.let { coordinator ->
            try {
                coordinator.observe(userId, comparison)
            } catch (e: Throwable) {
                rethrowCancellation(e)
                runCatching { Log.e(TAG, "authority eligibility observation failed") }
            }
        }
    }

    /**
     * Lets a CancellationException pass through runCatching and catch blocks, so cancelling the
     * coroutine is not treated as an ordinary step failure.
     */
    private fun rethrowCancellation(error: Throwable) {
        if (error is CancellationException) {
            throw error
        }
    }

    /**
     * Returns at once if no job was ever started. It does not wait for the separately launched
     * custom check-in recovery.
     */
    internal suspend fun awaitInitializationForTesting() {
        startupJob?.join()
    }

    /**
     * This is not a suspend function: the push request and upload scheduling run on the caller's
     * thread before any background work begins.
     */
    fun startInitializationForCurrentUser() {
        val userId = currentUserId()
        if (userId.isBlank()) return

        runCatching { syncRepository.requestImmediatePush(userId) }
            .onFailure { error ->
                rethrowCancellation(error)
                Log.e(TAG, "backup upload scheduling failed")
            }
        runCatching { behaviorUploadScheduler?.schedule(userId) }
            .onFailure { error ->
                rethrowCancellation(error)
                Log.e(TAG, "behavior upload scheduling failed")
            }
        // This is launched outside startupJob, so it runs alongside initialization and is not
        // covered by the active-job check below.
        customCheckins?.let { repository ->
            scope.launch {
                runCatching { repository.resumePendingWork(userId) }
                    .onFailure { error ->
                        rethrowCancellation(error)
                        Log.e(TAG, "Custom pending work recovery failed")
                    }
            }
        }
        // The check is true for a null, completed or cancelled job, so a call made while a job is
        // still running does not start a second one.
        if (startupJob?.isActive != true) {
            startupJob = scope.launch { initializeForCurrentUser() }
        }
    }

    companion object {
        private const val TAG = "MainApp"
    }
}
