package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

// 月度发奖期次数据
data class MonthlyRewardPeriod(
    val period: String,
    @SerializedName("captured_at") val capturedAt: String,
    @SerializedName("winner_count") val winnerCount: Int
)
