/*
 * Holds the total leaderboard payload: top entries, the caller's nullable own entry, entry count,
 * update time and field name, mapped from snake_case JSON keys.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class PornFreeTotalData(
    @SerializedName("top_list") val topList: List<PornFreeTotalUser>,
    @SerializedName("user_rank") val userRank: PornFreeTotalUser?,
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("update_time") val updateTime: String,
    @SerializedName("field_name") val fieldName: String
)
