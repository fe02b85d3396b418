/*
 * Records check-in reminder analytics through a caller-supplied recorder. trackToggleClicked logs
 * the click and returns its request, which the caller can later pass to trackEnabledIfDeliverable.
 * That method logs checkinReminderEnabled only when the toggle was turned on and the reminder can
 * be delivered. Time changes and screen views are logged directly.
 */
package com.tortelix.bridavik.ui.features.profile.screens.reminder

import com.tortelix.bridavik.analytics.AnalyticsEntry
import com.tortelix.bridavik.analytics.AnalyticsScreen
import com.tortelix.bridavik.analytics.CheckinReminderTimeAnalyticsRequest
import com.tortelix.bridavik.analytics.CheckinReminderToggleAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder

object CheckinReminderTelemetry {

    fun trackEnabledIfDeliverable(
        recorder: TypedAnalyticsRecorder,
        analyticsRequest: CheckinReminderToggleAnalyticsRequest?,
        notificationsEnabled: Boolean,
        exactAlarmEnabled: Boolean,
        enabled: Boolean
    ) {
        // All three must be true. For example, enabled true with exact alarms denied gives false,
        // and nothing is logged.
        val deliverable = notificationsEnabled && exactAlarmEnabled && enabled
        // A null request logs nothing, and so does a request whose enabled is false.
        if (analyticsRequest?.enabled == true && deliverable) {
            recorder.checkinReminderEnabled(analyticsRequest)
        }
    }

    fun trackScreenViewed(recorder: TypedAnalyticsRecorder) {
        recorder.recordScreenViewed(
            AnalyticsScreen.CHECKIN_REMINDER,
            AnalyticsEntry.SETTINGS
        )
    }

    fun trackTimeChanged(
        recorder: TypedAnalyticsRecorder,
        hour: Int,
        minute: Int
    ) {
        recorder.clicked(
            CheckinReminderTimeAnalyticsRequest(
                hour,
                minute
            )
        )
    }

    fun trackToggleClicked(
        recorder: TypedAnalyticsRecorder,
        enabled: Boolean
    ): CheckinReminderToggleAnalyticsRequest {
        val analyticsRequest = CheckinReminderToggleAnalyticsRequest(enabled = enabled)
        recorder.clicked(analyticsRequest)
        return analyticsRequest
    }
}
