/*
 * Holds one row of the uninterrupted-streak leaderboard as parsed by Gson, with the same shape as
 * the total-leaderboard row. Snake_case keys map onto GenericLeaderboardUser, and user_id is read
 * into a Long through StringToLongAdapter. avatar and health_value may be null.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

// 无手淫时长连续榜用户数据
data class MasturbationFreeUninterruptedUser(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("user_id")
    override val userId: Long,
    @SerializedName("nick_name")
    override val nickName: String,
    override val avatar: String? = null,
    val type: String,
    override val value: Int, // 对应无手淫时长连续榜的value字段
    @SerializedName("health_value") val healthValue: Int? = null,
    override val rank: Int
) : GenericLeaderboardUser {
    // Keep semantic property name for business logic, mapping to the generic 'value'
    val masturbationFreeUninterrupted: Int get() = value
    /**
     * Gives achievement code the optional health_value through the interface; a null is passed on
     * as is.
     */
    override val healthValueForAchievement: Int? get() = healthValue
}
