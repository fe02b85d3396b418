/*
 * Records the app's first open for paid activation in the background. It runs the legacy migration
 * and then the first-open stage record, retrying at a fixed delay until both succeed. Only after
 * that does it mark initialization complete.
 */
package com.tortelix.bridavik.analytics.activation

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AppFirstOpenPaidActivationAdapter(
    private val paidActivationFlow: PaidActivationFlow,
    private val legacyMigration: LegacyPaidActivationMigration,
    private val initialization: PaidActivationInitialization,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val retryDelayMillis: Long = RETRY_DELAY_MILLIS
) {
    /**
     * Returns at once; the work runs in the injected scope, which by default is a supervisor scope
     * on the IO dispatcher, so a failure there does not cancel sibling jobs.
     */
    fun recordRealFirstOpen() {
        scope.launch {
            // Retry until the legacy migration and the first-open record both succeed.
            while (!initializeOnce()) delay(retryDelayMillis)
            initialization.complete()
        }
    }

    private suspend fun initializeOnce(): Boolean = try {
        // The && short-circuits, so a failed migration skips recording. Any record result other
        // than StorageUnavailable counts as success.
        legacyMigration.migrate() && paidActivationFlow.record(PaidActivationStageFact.AppFirstOpen) != PaidActivationResult.StorageUnavailable
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // Only the exception's class name is logged. runCatching makes sure a failing log call
        // cannot stop this from returning false.
        runCatching { Log.w(TAG, "Paid Activation first-open recording failed: ${error.javaClass.simpleName}") }
        false
    }

    private companion object {
        const val TAG = "PaidActivation"
        const val RETRY_DELAY_MILLIS = 1_000L
    }
}
