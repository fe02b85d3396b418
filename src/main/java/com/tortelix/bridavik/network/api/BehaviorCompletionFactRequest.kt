/*
 * Gson-mapped single completion fact, nested in BehaviorCompletionSubmissionRequest and typed as
 * the fact in BehaviorCompletionResponseData.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * With default Gson settings, a null deletedAt omits the key.
 */
data class BehaviorCompletionFactRequest(
    @SerializedName("fact_id")
    val factId: String,
    @SerializedName("completion_type")
    val completionType: String,
    @SerializedName("source_id")
    val sourceId: String,
    @SerializedName("local_date")
    val localDate: String,
    val timezone: String,
    @SerializedName("completed_at")
    val completedAt: Long,
    val revision: Long,
    @SerializedName("deleted_at")
    val deletedAt: Long?
)
