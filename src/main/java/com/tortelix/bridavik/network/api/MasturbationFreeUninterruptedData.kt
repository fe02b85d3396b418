/*
 * Carries the uninterrupted leaderboard payload: the top rows plus the caller's own row and
 * server-supplied metadata.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * userRank is nullable, so a missing own row must be handled.
 */
data class MasturbationFreeUninterruptedData(
    @SerializedName("top_list") val topList: List<MasturbationFreeUninterruptedUser>,
    @SerializedName("user_rank") val userRank: MasturbationFreeUninterruptedUser?,
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("update_time") val updateTime: String,
    @SerializedName("field_name") val fieldName: String
)
