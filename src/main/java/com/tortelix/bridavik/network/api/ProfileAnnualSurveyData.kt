/*
 * Annual survey record for one user, decoded by Gson; SerializedName maps the snake_case JSON
 * keys, and score and timestamps are nullable, so they may be absent.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class ProfileAnnualSurveyData(
    val id: String,
    @SerializedName("user_id")
    val userId: String,
    val survey: String,
    @SerializedName("heavy_score")
    val heavyScore: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
