/*
 * Holds the uninterrupted leaderboard payload, shaped like PornFreeTotalData but typed to
 * PornFreeUninterruptedUser; userRank is nullable.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class PornFreeUninterruptedData(
    @SerializedName("top_list") val topList: List<PornFreeUninterruptedUser>,
    @SerializedName("user_rank") val userRank: PornFreeUninterruptedUser?,
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("update_time") val updateTime: String,
    @SerializedName("field_name") val fieldName: String
)
