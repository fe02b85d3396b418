package com.tortelix.bridavik.ui.viewmodels.home

/**
 * 当前连续时长按天、时、分、秒的拆分。
 * @property days 连续戒断的天数。
 * @property hours 连续戒断的小时数。
 * @property minutes 连续戒断的分钟数。
 * @property seconds 连续戒断的秒数。
 */
data class StreakDuration(
    val days: Long,
    val hours: Int,
    val minutes: Int,
    val seconds: Int
) {
    /**
     * All fields are zero, a shared instance for an empty streak.
     */
    companion object {
        val ZERO = StreakDuration(
            days = 0,
            hours = 0,
            minutes = 0,
            seconds = 0
        )
    }
}
