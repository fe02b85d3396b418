/*
 * Starts home-screen timing sessions and marks their route-enter step.
 */
package com.tortelix.bridavik.utils.perf

import android.os.SystemClock
import java.util.Locale

object HomePerfLogger {
    private const val TAG = "HOME_PERF"

    fun startSession(
        entryType: HomeEntryType,
        route: String,
        previousRoute: String?,
    ): HomePerfSession {
        // Elapsed realtime is monotonic, while the wall time only builds the id. Two sessions
        // started in the same millisecond therefore get the same id.
        val startedAtElapsedMs = SystemClock.elapsedRealtime()
        val startedAtWallTimeMs = System.currentTimeMillis()
        val session = HomePerfSession(
            id = String.format(Locale.US, "home_%d", startedAtWallTimeMs),
            startedAtElapsedMs = startedAtElapsedMs,
            startedAtWallTimeMs = startedAtWallTimeMs,
            entryType = entryType,
            route = route,
        )
        // The detail is null when no previous route is known.
        mark(session, "home_route_enter", detail = previousRoute?.let { "previousRoute=$it" })
        return session
    }

    fun mark(
        session: HomePerfSession?,
        step: String,
        detail: String? = null,
    ) = Unit
}
