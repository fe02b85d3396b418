/*
 * Result of updating the early-wakeup month days, decoded by Gson with snake_case keys.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * user_id goes through StringToLongAdapter to fill a Long, while updated_at is kept as an unparsed
 * String.
 */
data class UpdateEarlyWakeupMonthDaysData(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("early_wakeup_month_days")
    val earlyWakeupMonthDays: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
