/*
 * Describes one entry of the uninterrupted leaderboard, matching PornFreeTotalUser field for
 * field, and serves it through GenericLeaderboardUser to shared leaderboard code. user_id is read
 * through StringToLongAdapter.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Represents a user entry for the "Continuous Pornography-Free" leaderboard.
 */
data class PornFreeUninterruptedUser(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class) // 使用 JsonAdapter 处理字符串ID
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
    // 连续无色天数，即排行榜的 value
    val pornFreeUninterrupted: Int
        get() = value

    /**
     * Passes healthValue through unchanged, so it is null whenever the entry has no health_value.
     */
    override val healthValueForAchievement: Int? get() {
        return healthValue
    }
}
