package com.tortelix.bridavik.ui.features.profile.screens.share

/**
 * 分享页海报所依赖的数据模型。
 */
data class ShareAchievementUiModel(
    val nickname: String,
    val avatarUrl: String?,
    val memberLabel: String?,
    val motto: String,
    val streakDays: Int?,
    val healthValue: Int?,
    val healthRankName: String,
    val healthProgress: Float,
    val bestStreakDays: Int?,
    val totalCheckinDays: Int?,
    val totalCleanDays: Int?,
    val joinedDays: Int?,
    val rank: Int?,
)
