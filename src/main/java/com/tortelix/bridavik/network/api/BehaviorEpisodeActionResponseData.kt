/*
 * The server's reply to one submitted episode action, keyed by request_id and mapped by Gson.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Both results are plain strings, fact may be null, and outcomeCorrection stays an untyped
 * JsonElement.
 */
data class BehaviorEpisodeActionResponseData(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("request_result") val requestResult: String,
    @SerializedName("fact_result") val factResult: String,
    val fact: JsonElement?,
    @SerializedName("server_received_at") val serverReceivedAt: Long,
    @SerializedName("outcome_correction") val outcomeCorrection: JsonElement? = null
)
