package com.tortelix.bridavik.ui.features.profile.screens.share

/**
 * 成就分享页面的回调集合。
 */
data class ShareAchievementActions(
    val onNavigateBack: () -> Unit,
    val onNavigateHome: () -> Unit,
    val onShareToForum: (String, String, String) -> Unit
)
