/*
 * Describes one entry of the total leaderboard and exposes it through GenericLeaderboardUser, so
 * shared leaderboard code can read it. user_id is read through StringToLongAdapter. value holds
 * the day count, and pornFreeTotal and healthValueForAchievement only pass on value and
 * healthValue.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class PornFreeTotalUser(
    @SerializedName("user_id") @JsonAdapter(StringToLongAdapter::class) override val userId: Long,
    @SerializedName("nick_name") override val nickName: String,
    override val avatar: String? = null,
    val type: String,
    override val value: Int,
    @SerializedName("health_value") val healthValue: Int? = null,
    override val rank: Int
) : GenericLeaderboardUser {
    // 累计无色天数，即排行榜的 value
    val pornFreeTotal: Int
        get() = value

    override val healthValueForAchievement: Int? get() {
        return healthValue
    }
}
