/*
 * Records refund-center analytics through a caller-supplied TypedAnalyticsRecorder and keeps no
 * state of its own. Each click handler builds one request, always logs it as a click, and then
 * logs refundIntentStarted only when a flag on that request is true.
 */
package com.tortelix.bridavik.ui.features.profile.screens.refund

import com.tortelix.bridavik.analytics.AnalyticsEntry
import com.tortelix.bridavik.analytics.AnalyticsScreen
import com.tortelix.bridavik.analytics.RefundGroupJoinAnalyticsRequest
import com.tortelix.bridavik.analytics.RefundUserIdCopyAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder

object RefundCenterTelemetry {

    fun trackRefundGroupJoin(
        recorder: TypedAnalyticsRecorder,
        joinRequested: Boolean
    ) {
        val analyticsRequest = RefundGroupJoinAnalyticsRequest(
            joinRequested
        )
        recorder.clicked(analyticsRequest)
        // The intent event reuses the click's request object, so both events carry the same
        // payload.
        if (analyticsRequest.launched) {
            recorder.refundIntentStarted(analyticsRequest)
        }
    }

    fun trackScreenViewed(recorder: TypedAnalyticsRecorder) {
        recorder.recordScreenViewed(
            AnalyticsScreen.REFUND_CENTER,
            AnalyticsEntry.SETTINGS
        )
    }

    fun trackUserIdCopied(
        recorder: TypedAnalyticsRecorder,
        userIdText: String
    ) {
        val analyticsRequest = RefundUserIdCopyAnalyticsRequest(
            hasUserId = userIdText.isBlank().not()
        )
        recorder.clicked(analyticsRequest)
        if (analyticsRequest.hasUserId) {
            recorder.refundIntentStarted(analyticsRequest)
        }
    }
}
