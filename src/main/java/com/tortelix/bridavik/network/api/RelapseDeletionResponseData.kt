/*
 * Gson-mapped deletion result; deletedAt is kept as the received Long, with no unit conversion.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class RelapseDeletionResponseData(
    @SerializedName("submission_id") val submissionId: String,
    val result: String,
    val status: String,
    @SerializedName("deleted_at") val deletedAt: Long,
)
