/*
 * Records a card-open analytics event for an activity button through the given recorder. The
 * check-up activity is skipped entirely.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import com.tortelix.bridavik.analytics.ActivityCardOpenAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig

object ActivityCardTelemetry {
    private const val CHECK_UP_ACTIVITY_ID = "check_up"

    fun trackActivityCardOpen(
        recorder: TypedAnalyticsRecorder,
        button: ActivityConfig.ActivityButton,
        sectionId: String?,
        targetIntent: String?
    ) {
        // The check-up card is matched by its exact id string. For it, the method returns before
        // any request is built, so nothing is recorded.
        if (button.id == CHECK_UP_ACTIVITY_ID) {
            return
        }
        // targetIntent is sent as sourceScreen. A null categoryId still records the event, with a
        // null categoryId field.
        recorder.clicked(
            ActivityCardOpenAnalyticsRequest(
                activityId = button.id,
                activityTitle = button.title,
                categoryId = button.categoryId?.rawId,
                sectionId = sectionId,
                sourceScreen = targetIntent,
                isEmergency = button.isEmergency,
                isEmergencyTop = button.isEmergencyTop
            )
        )
    }
}
