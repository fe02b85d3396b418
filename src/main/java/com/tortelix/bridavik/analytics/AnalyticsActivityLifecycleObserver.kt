package com.tortelix.bridavik.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow

/**
 * Records app_active when the activity comes to the foreground with a signed-in user: once per
 * auth session and day, and only while capture is enabled.
 */
class AnalyticsActivityLifecycleObserver(
    private val recorder: AnalyticsRecorder,
    private val userId: () -> Long?,
    private val authSessionId: StateFlow<String>,
    private val captureEnabled: () -> Boolean,
    private val today: () -> LocalDate = LocalDate::now,
) : DefaultLifecycleObserver {
    private var lastRecorded: Pair<String, LocalDate>? = null

    fun start(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!captureEnabled()) return
        val user = userId()?.takeIf { it > 0L } ?: return
        val key = authSessionId.value to today()
        if (key == lastRecorded) return
        lastRecorded = key
        recorder.record(AnalyticsFact.AppActive(user))
    }
}
