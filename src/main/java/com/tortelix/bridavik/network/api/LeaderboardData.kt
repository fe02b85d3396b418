/*
 * Gson model of a leaderboard. user_rank is nullable, while the other snake_case fields map to
 * non-null properties.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class LeaderboardData(
    @SerializedName("top_list") val topList: List<LeaderboardUser>,
    @SerializedName("user_rank") val userRank: LeaderboardUser?,
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("update_time") val updateTime: String,
    @SerializedName("field_name") val fieldName: String
)
