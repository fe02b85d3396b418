/*
 * Gson-mapped request body carrying a request id, an expected revision number and a confirmation
 * string.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class PersonalInsightConfirmationRequest(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("expected_revision")
    val expectedRevision: Long,
    val confirmation: String
)
