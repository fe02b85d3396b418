/*
 * Reported streak state for one user; score stays null when the JSON leaves it out.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class ReportedStreakState(
    @SerializedName("user_id") val userId: String,
    @SerializedName("accepted_version") val acceptedVersion: String,
    val score: ReportedStreakScore?
)
