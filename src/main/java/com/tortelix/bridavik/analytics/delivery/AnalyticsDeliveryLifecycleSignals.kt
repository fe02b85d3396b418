/*
 * Turns lifecycle transitions into delivery work. Each foreground or background transition
 * launches a drain, unless the configuration-change callback reports that it handled the
 * transition, and keeps at most one retrying policy-refresh loop running. Queue health is reported
 * only on the way to the foreground.
 */
package com.tortelix.bridavik.analytics.delivery

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AnalyticsDeliveryLifecycleSignals(
    private val signalDrain: () -> Unit,
    private val signalConfigurationChangeIfNeeded: () -> Boolean = { false },
    private val refreshPolicy: suspend () -> Boolean = { true },
    private val reportQueueHealth: () -> Unit = { },
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val retireLegacyUploads: suspend () -> Unit = { },
) : DefaultLifecycleObserver {
    private var policyRefresh: Job? = null
    private var started = false
    fun start(lifecycle: Lifecycle) {
        // Repeated start calls do nothing, so the observer is added once and legacy cleanup runs
        // once; cleanup failures are swallowed.
        if (started) return
        started = true
        scope.launch { runCatching { retireLegacyUploads() } }
        // Read before addObserver. If the state is STARTED or RESUMED, registration replays
        // onStart, and a manual signal would then run twice.
        val appVisible = lifecycle.currentState >= Lifecycle.State.STARTED
        lifecycle.addObserver(this)
        // When already started, adding the observer delivers onStart itself.
        if (!appVisible) submitSignal(reportQueueHealth = true)
    }

    override fun onStart(owner: LifecycleOwner) {
        submitSignal(reportQueueHealth = true)
    }

    override fun onStop(owner: LifecycleOwner) {
        submitSignal(reportQueueHealth = false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the refresh loop is cancelled; drains already launched keep running in scope.
        policyRefresh?.cancel()
    }

    private fun submitSignal(reportQueueHealth: Boolean) {
        scope.launch {
            if (!signalConfigurationChangeIfNeeded()) signalDrain()
        }
        // A signal arriving while a loop is still retrying starts no second loop; after success or
        // cancellation, the next signal starts a fresh one.
        if (policyRefresh?.isActive != true) {
            // Retry the policy refresh until it reports success.
            policyRefresh = scope.launch {
                while (isActive) {
                    if (refreshPolicy()) return@launch
                    // A failed refresh waits 10 seconds; the loop ends only on success or
                    // cancellation.
                    delay(POLICY_RETRY_MILLIS)
                }
            }
        }
        if (reportQueueHealth) this.reportQueueHealth()
    }

    private companion object {
        const val POLICY_RETRY_MILLIS = 10_000L
    }
}
