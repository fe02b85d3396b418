package com.tortelix.bridavik.utils.preferences

/**
 * 首页时间卡片的展示状态
 */
data class HomeTimeVisibility(
    val isStreakHidden: Boolean = false,
    val isLifeDaysHidden: Boolean = false
)
