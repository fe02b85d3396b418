/*
 * Leaderboard payload holding the top list, a separate user_rank entry that may be null, a total
 * count, an update time and a field name.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * updateTime stays a raw String here and is not parsed.
 */
data class MasturbationFreeTotalData(
    @SerializedName("top_list")
    val topList: List<MasturbationFreeTotalUser>,
    @SerializedName("user_rank")
    val userRank: MasturbationFreeTotalUser?,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("update_time")
    val updateTime: String,
    @SerializedName("field_name")
    val fieldName: String
)
