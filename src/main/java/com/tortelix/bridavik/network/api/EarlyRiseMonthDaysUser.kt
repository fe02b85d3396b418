/*
 * One deserialized leaderboard row. It implements GenericLeaderboardUser so shared leaderboard
 * code can read id, name, avatar, value and rank.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * userId is decoded through StringToLongAdapter instead of Gson's default handling.
 */
data class EarlyRiseMonthDaysUser(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("user_id")
    override val userId: Long,
    @SerializedName("nick_name")
    override val nickName: String,
    override val avatar: String? = null,
    val type: String,
    override val value: Int,
    @SerializedName("health_value")
    val healthValue: Int? = null,
    override val rank: Int
) : GenericLeaderboardUser {
    // 早起月天数，即 value
    val earlyWakeupMonthDays: Int get() = value

    /**
     * Exposes the optional health_value to the interface unchanged, so it is null when the JSON
     * omits it.
     */
    override val healthValueForAchievement: Int?
        get() = healthValue
}
