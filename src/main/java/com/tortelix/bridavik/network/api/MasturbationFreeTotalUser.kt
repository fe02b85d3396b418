/*
 * Holds one row of the total-duration leaderboard as parsed by Gson, mapping snake_case JSON keys
 * onto GenericLeaderboardUser so generic leaderboard code can show it. The user_id is read into a
 * Long through StringToLongAdapter; avatar and health_value may be null.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

// 无手淫时长总榜用户数据
data class MasturbationFreeTotalUser(
    @JsonAdapter(StringToLongAdapter::class)
    @SerializedName("user_id")
    override val userId: Long,
    @SerializedName("nick_name")
    override val nickName: String,
    override val avatar: String? = null,
    val type: String,
    override val value: Int, // 对应无手淫时长总榜的value字段
    @SerializedName("health_value") val healthValue: Int? = null,
    override val rank: Int
) : GenericLeaderboardUser {
    // Keep semantic property name for business logic, mapping to the generic 'value'
    val masturbationFreeTotal: Int get() = value
    /**
     * Hands the optional health_value to achievement code through the shared interface; a null
     * passes through unchanged.
     */
    override val healthValueForAchievement: Int? get() = healthValue
}
