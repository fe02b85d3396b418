/*
 * Gson model of one reported streak score; SerializedName maps the snake_case JSON keys onto
 * camelCase properties.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class ReportedStreakScore(
    val days: Int,
    val source: String,
    @SerializedName("accepted_version") val acceptedVersion: String,
    @SerializedName("accepted_at") val acceptedAt: String,
    @SerializedName("report_id") val reportId: String
)
