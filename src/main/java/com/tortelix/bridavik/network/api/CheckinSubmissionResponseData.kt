/*
 * Pairs a request_id, the same JSON key the submission request sends, with a request_result
 * string.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class CheckinSubmissionResponseData(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("request_result") val requestResult: String
)
