/*
 * Gson shape of one analytics event, with its time as a string and free-form properties and
 * context maps; client_event_id is the key that receipts in AnalyticsBatchResponse carry back.
 */
package com.tortelix.bridavik.analytics.model

import com.google.gson.annotations.SerializedName

data class AnalyticsEvent(
    @SerializedName("client_event_id") val clientEventId: String,
    @SerializedName("event_name") val eventName: String,
    @SerializedName("event_schema_version") val eventSchemaVersion: Int = 1,
    @SerializedName("occurred_at") val occurredAt: String,
    @SerializedName("anonymous_id") val anonymousId: String,
    @SerializedName("user_id") val userId: Long? = null,
    @SerializedName("properties") val properties: Map<String, Any?>? = null,
    @SerializedName("context") val context: Map<String, Any?>? = null
)
