/*
 * Holds one daily check-in as a Gson-mapped data class, pairing a local date and timezone with the
 * chosen activity IDs and three timestamps.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys to these properties; timezone has no annotation, so
 * Gson uses its property name as the key.
 */
data class BehaviorDailyCheckinData(
    @SerializedName("local_date") val localDate: String,
    val timezone: String,
    @SerializedName("activity_catalog_version") val activityCatalogVersion: Int,
    @SerializedName("activity_mode") val activityMode: String,
    @SerializedName("selected_activity_ids") val selectedActivityIds: List<String>,
    @SerializedName("first_completed_at") val firstCompletedAt: Long,
    @SerializedName("last_submitted_at") val lastSubmittedAt: Long,
    @SerializedName("last_server_received_at") val lastServerReceivedAt: Long
)
