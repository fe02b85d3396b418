package com.tortelix.bridavik.ui.features.leaderBoard

/**
 * 排行榜配置
 *
 * @property title 标题
 * @property description 说明
 * @property valueLabel 数值列标题 (例如："积分", "金币")
 * @property showAchievementRank 是否展示成就标识
 */
data class GenericLeaderboardConfig(
    val title: String,
    val description: String,
    val valueLabel: String,
    val showAchievementRank: Boolean = false
)
