package com.tortelix.bridavik.ui.features.home.utils

/** The time from a start to [nowTime]: whole days and the milliseconds behind them. */
data class TimeInfo(
    val totalDays: Int,
    val elapsedMillis: Long,
    val nowTime: Long,
)

/** The span of a streak from [startTime] to [nowTime]. */
data class QuittrTimeInfo(
    val startTime: Long,
    val nowTime: Long,
)
