/*
 * One ranked winner; Gson reads the nickname from the nick_name key.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class MonthlyRewardWinner(
    val rank: Int,
    @SerializedName("nick_name") val nickName: String
)
