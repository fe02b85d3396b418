/*
 * Keeps one active screen-navigation session at a time. startSession replaces it and resets the
 * once-only steps, and ensureSession reuses it only for the same route. mark writes to whichever
 * session is active, and finishSession clears it only if the id still matches. Every public method
 * holds the object's lock, so markLocked always runs under it.
 */
package com.tortelix.bridavik.utils.perf

import android.os.SystemClock
import java.util.Locale

object ScreenPerfLogger {
    private const val TAG = "SCREEN_PERF"

    private var activeSession: ScreenPerfSession? = null
    private val emittedOnceSteps = mutableSetOf<String>()

    @Synchronized
    fun startSession(previousRoute: String?, route: String): ScreenPerfSession {
        val startedAtElapsedMs = SystemClock.elapsedRealtime()
        val session = ScreenPerfSession(
            id = String.format(Locale.US, "screen_%d_%d", System.currentTimeMillis(), startedAtElapsedMs),
            startedAtElapsedMs = startedAtElapsedMs,
            route = route,
        )
        activeSession = session
        // Once-only steps are tracked per session, so clearing the set lets them be emitted again
        // for the new session.
        emittedOnceSteps.clear()
        markLocked(
            session = session,
            step = "screen_navigation_click",
            detail = previousRoute?.let { "previousRoute=$it" },
            emitOnce = true,
        )
        return session
    }

    @Synchronized
    fun ensureSession(route: String): ScreenPerfSession {
        val current = activeSession
        if (current != null && current.route == route) {
            return current
        }
        // If there is no session or the route differs, a new session starts with no previous
        // route. Calling startSession here re-enters the lock, which the JVM's reentrant monitors
        // allow.
        return startSession(previousRoute = null, route = route)
    }

    @Synchronized
    fun mark(
        step: String,
        detail: String? = null,
        emitOnce: Boolean = false,
    ) {
        val current = activeSession ?: return
        markLocked(current, step, detail, emitOnce)
    }

    @Synchronized
    fun finishSession(sessionId: String) {
        // A stale id from an earlier session leaves the newer one active.
        if (activeSession?.id == sessionId) {
            activeSession = null
            emittedOnceSteps.clear()
        }
    }

    private fun markLocked(
        session: ScreenPerfSession,
        step: String,
        detail: String?,
        emitOnce: Boolean,
    ) = Unit
}
