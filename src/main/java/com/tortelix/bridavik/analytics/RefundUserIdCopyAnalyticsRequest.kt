/*
 * Request for the refund user id copy button: only hasUserId varies, the entry is always settings,
 * and requestId defaults to a fresh random UUID.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class RefundUserIdCopyAnalyticsRequest(
    val hasUserId: Boolean,
    override val requestId: String = UUID.randomUUID().toString()
) : RefundAnalyticsRequest {
    override val assistanceAction = RefundAssistanceAction.USER_ID_COPY
    override val entry = "settings"
    override val button = LongTermTrackingCatalog.Buttons.refundUserIdCopy
}
