/*
 * Gson-mapped completion fact with the same fields as BehaviorCompletionFactRequest plus
 * server_received_at; timezone and revision have no annotation, so their property names are the
 * JSON keys.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * A missing or null deleted_at is read as a null deletedAt.
 */
data class BehaviorCompletionFactData(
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
    val deletedAt: Long?,
    @SerializedName("server_received_at")
    val serverReceivedAt: Long
)
