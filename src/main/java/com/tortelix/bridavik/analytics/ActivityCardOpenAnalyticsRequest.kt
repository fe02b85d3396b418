/*
 * Describes an activity card being opened as a typed analytics request, bound to the
 * activityCardOpen button and the normal entry, with a random UUID as the default requestId.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class ActivityCardOpenAnalyticsRequest(
    val activityId: String,
    val activityTitle: String,
    val categoryId: String?,
    val sectionId: String?,
    val sourceScreen: String?,
    val isEmergency: Boolean,
    val isEmergencyTop: Boolean,
    override val requestId: String = UUID.randomUUID().toString(),
) : TypedAnalyticsButtonRequest {
    override val button: LongTermButtonSpec = LongTermTrackingCatalog.Buttons.activityCardOpen
    override val entry: String = AnalyticsEntry.NORMAL.wireValue
}
