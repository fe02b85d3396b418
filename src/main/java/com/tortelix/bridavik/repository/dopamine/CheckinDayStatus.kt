package com.tortelix.bridavik.repository.dopamine

/**
 * 打卡日状态
 */
data class CheckinDayStatus(
    val countDay: CustomCheckinServerDay?,
    val legacyCompleted: Boolean
)
