/*
 * Maps a tri-state reward flag (true granted, false already claimed today, null still pending) to
 * completion texts.
 */
package com.tortelix.bridavik.ui.features.activity.config

object ActivityCompletionRewardPresentation {
    const val PENDING_MESSAGE: String = "本次练习已完成，正在确认今日奖励。"
    const val ALREADY_RECEIVED_MESSAGE: String = "本次练习已完成。今日奖励已领取，重复练习不会再次增加净之气。"

    /**
     * Only true uses the caller's rewardedMessage; the other two states use the fixed constants.
     */
    fun message(rewardedMessage: String, rewarded: Boolean?): String {
        return when (rewarded) {
            true -> rewardedMessage
            false -> ALREADY_RECEIVED_MESSAGE
            null -> PENDING_MESSAGE
        }
    }

    fun healthSummary(
        currentHealth: Int,
        pointsDelta: Int,
        rewarded: Boolean?,
    ): String {
        return when (rewarded) {
            true -> {
                // Rebuilds the value before the reward: health 12 with delta -3 renders as 12 = 15
                // - 3, and abs keeps a doubled minus sign out.
                val beforeHealth = currentHealth - pointsDelta
                val sign = if (pointsDelta >= 0) "+" else "-"
                val absoluteDelta = kotlin.math.abs(pointsDelta)

                "净之气: $currentHealth = $beforeHealth $sign $absoluteDelta"
            }

            false -> {
                "净之气: $currentHealth（今日奖励已领取）"
            }

            null -> {
                "净之气: $currentHealth（奖励确认中）"
            }
        }
    }
}
