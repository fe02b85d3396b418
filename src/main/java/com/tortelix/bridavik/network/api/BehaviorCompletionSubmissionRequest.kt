/*
 * Outgoing envelope wrapping one fact with a request ID and an integer contract version.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class BehaviorCompletionSubmissionRequest(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("contract_version")
    val contractVersion: Int,
    val fact: BehaviorCompletionFactRequest
)
