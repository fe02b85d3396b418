package com.tortelix.bridavik.ui.features.emergency.screens

import com.tortelix.bridavik.analytics.AnalyticsEntry
import com.tortelix.bridavik.analytics.AnalyticsScreen
import com.tortelix.bridavik.analytics.EmergencyAction
import com.tortelix.bridavik.analytics.EmergencyActionAnalyticsRequest
import com.tortelix.bridavik.analytics.EmergencyResolutionSource
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder

/** The analytics of the emergency-help flow: the panic button, the screen, help started and resolved. */
object EmergencyHelpTelemetry {
    fun trackPanicClicked(recorder: TypedAnalyticsRecorder) {
        recorder.clicked(EmergencyActionAnalyticsRequest(EmergencyAction.PANIC))
    }

    fun trackScreenViewed(recorder: TypedAnalyticsRecorder) {
        recorder.recordScreenViewed(AnalyticsScreen.EMERGENCY_HELP, AnalyticsEntry.NORMAL)
    }

    fun trackHelpStarted(recorder: TypedAnalyticsRecorder) {
        recorder.emergencyHelpStarted()
    }

    /** A [source] that is no known resolution is not recorded. */
    fun trackHelpResolved(recorder: TypedAnalyticsRecorder, source: String) {
        EmergencyResolutionSource.fromWireValue(source)?.let { recorder.emergencyHelpResolved(it) }
    }
}
