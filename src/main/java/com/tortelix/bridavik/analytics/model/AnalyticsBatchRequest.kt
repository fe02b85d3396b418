/*
 * Gson body wrapping a list of events with an optional sent_at string.
 */
package com.tortelix.bridavik.analytics.model

import com.google.gson.annotations.SerializedName

data class AnalyticsBatchRequest(
    @SerializedName("sent_at") val sentAt: String? = null,
    @SerializedName("events") val events: List<AnalyticsEvent>
)
