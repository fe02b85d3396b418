/*
 * Writes each shadow diagnostic event to Android logcat at info level under one fixed tag, as a
 * single comma-separated key=value line; it keeps no state and is provided as a singleton.
 */
package com.tortelix.bridavik.repository.streak

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogCurrentStreakShadowDiagnostics @Inject constructor() : CurrentStreakShadowDiagnostics {
    override fun record(event: CurrentStreakShadowDiagnostic) {
        Log.i(
            TAG,
            "operation=${event.operation}, result=${event.result}, " +
                "metric=${event.metric}, algorithm_version=${event.algorithmVersion}, " +
                "absolute_difference_ms=${event.absoluteDifferenceMs}"
        )
    }

    private companion object {
        const val TAG = "StreakShadow"
    }
}
