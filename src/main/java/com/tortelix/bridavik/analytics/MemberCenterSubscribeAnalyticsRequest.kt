/*
 * Button analytics request for the member-center subscribe button, always reported with entry
 * "settings" and a random request id by default.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class MemberCenterSubscribeAnalyticsRequest(
    override val requestId: String = UUID.randomUUID().toString(),
) : TypedAnalyticsButtonRequest {
    override val button = LongTermTrackingCatalog.Buttons.memberCenterSubscribe
    override val entry = "settings"
}
