/*
 * Confirmation request body naming the request, the revision number it expects, and the
 * confirmation value as a string.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class RecoveryReviewConfirmationRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("expected_revision") val expectedRevision: Int,
    val confirmation: String
)
