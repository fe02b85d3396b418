package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * user_id goes through StringToLongAdapter. The type field belongs to this class only and is not
 * part of GenericLeaderboardUser.
 */
data class LeaderboardUser(
    @SerializedName("user_id")
    @JsonAdapter(StringToLongAdapter::class)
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
    /**
     * This is never null here; it falls back to value when health_value is not given, although the
     * interface allows null.
     */
    override val healthValueForAchievement: Int?
        get() = healthValue ?: value
}
