/*
 * Records a reminder time change made in settings, keeping hour and minute as passed without range
 * checks.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class CheckinReminderTimeAnalyticsRequest(
    val hour: Int,
    val minute: Int,
    override val requestId: String = UUID.randomUUID().toString()
) : TypedAnalyticsButtonRequest {
    override val button: LongTermButtonSpec = LongTermTrackingCatalog.Buttons.checkinReminderTimeChange
    override val entry: String = "settings"
}
