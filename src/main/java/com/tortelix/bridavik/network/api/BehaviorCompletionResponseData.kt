/*
 * Payload of a submission response that pairs the request ID with its result, the server receipt
 * time and a fact.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class BehaviorCompletionResponseData(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("request_result")
    val requestResult: String,
    @SerializedName("server_received_at")
    val serverReceivedAt: Long,
    val fact: BehaviorCompletionFactRequest
)
