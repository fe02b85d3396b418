/*
 * Gson-mapped payload of the early-rise month-days leaderboard: a ranked top list plus the
 * caller's own entry, both built from EarlyRiseMonthDaysUser.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * userRank is nullable, so the caller can be absent.
 */
data class EarlyRiseMonthDaysData(
    @SerializedName("top_list")
    val topList: List<EarlyRiseMonthDaysUser>,
    @SerializedName("user_rank")
    val userRank: EarlyRiseMonthDaysUser?,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("update_time")
    val updateTime: String,
    @SerializedName("field_name")
    val fieldName: String
)
