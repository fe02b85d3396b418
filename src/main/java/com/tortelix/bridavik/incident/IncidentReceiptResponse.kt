package com.tortelix.bridavik.incident

import com.google.gson.annotations.SerializedName

/**
 * One receipt of the batch response, as the server writes it.
 */
internal data class IncidentReceiptResponse(
    @SerializedName("event_id")
    val eventId: String,
    val status: String,
    @SerializedName("reason_code")
    val reasonCode: String? = null,
)
