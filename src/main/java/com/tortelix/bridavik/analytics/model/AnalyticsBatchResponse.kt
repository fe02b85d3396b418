/*
 * Gson shape of the batch upload reply: a code and message, plus an optional BatchResult whose
 * counters and per-event receipts are all nullable.
 */
package com.tortelix.bridavik.analytics.model

import com.google.gson.annotations.SerializedName

data class AnalyticsBatchResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: BatchResult? = null
) {
    /**
     * Each counter is nullable, so a field absent from the JSON stays null rather than zero.
     */
    data class BatchResult(
        @SerializedName("protocol_version") val protocolVersion: Int? = null,
        @SerializedName("received") val received: Int? = null,
        @SerializedName("inserted") val inserted: Int? = null,
        @SerializedName("accepted") val accepted: Int? = null,
        @SerializedName("deduped") val deduped: Int? = null,
        @SerializedName("rejected") val rejected: Int? = null,
        @SerializedName("dropped") val dropped: Int? = null,
        @SerializedName("queued") val queued: Int? = null,
        @SerializedName("receipts") val receipts: List<EventReceipt>? = null
    )

    /**
     * Ties a result to an AnalyticsEvent through client_event_id; status and reason stay raw
     * strings.
     */
    data class EventReceipt(
        @SerializedName("client_event_id") val clientEventId: String,
        @SerializedName("status") val status: String,
        @SerializedName("reason") val reason: String? = null
    )
}
