/*
 * Request body reporting a streak length in days for a report, sender and dataset, with revision
 * and base_version sent as strings.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class ReportedStreakRequest(
    @SerializedName("report_id")
    val reportId: String,
    @SerializedName("sender_id")
    val senderId: String,
    @SerializedName("dataset_id")
    val datasetId: String,
    val revision: String,
    @SerializedName("base_version")
    val baseVersion: String,
    val days: Int,
)
