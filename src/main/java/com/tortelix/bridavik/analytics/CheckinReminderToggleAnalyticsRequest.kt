/*
 * Records the reminder switch being turned on or off in settings, and the button and entry never
 * change between instances.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class CheckinReminderToggleAnalyticsRequest(
    val enabled: Boolean,
    override val requestId: String = UUID.randomUUID().toString()
) : TypedAnalyticsButtonRequest {
    override val button: LongTermButtonSpec = LongTermTrackingCatalog.Buttons.checkinReminderToggle
    override val entry: String = "settings"
}
