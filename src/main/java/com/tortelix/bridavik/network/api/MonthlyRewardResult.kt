/*
 * Holds one period's captured reward results; Gson maps the snake_case JSON keys onto the
 * camelCase fields.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class MonthlyRewardResult(
    val period: String,
    @SerializedName("captured_at") val capturedAt: String,
    @SerializedName("winner_count") val winnerCount: Int,
    val winners: List<MonthlyRewardWinner>
)
