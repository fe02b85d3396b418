/*
 * Request for the refund group join button: only launched varies, the entry is always settings,
 * and requestId defaults to a fresh random UUID.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class RefundGroupJoinAnalyticsRequest(
    val launched: Boolean,
    override val requestId: String = UUID.randomUUID().toString()
) : RefundAnalyticsRequest {
    override val assistanceAction = RefundAssistanceAction.REFUND_GROUP_JOIN
    override val entry = "settings"
    override val button = LongTermTrackingCatalog.Buttons.refundGroupJoin
}
