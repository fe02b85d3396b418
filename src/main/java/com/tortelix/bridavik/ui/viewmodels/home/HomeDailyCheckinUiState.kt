package com.tortelix.bridavik.ui.viewmodels.home

/**
 * 首页多巴胺签到状态。
 */
data class HomeDailyCheckinUiState(
    val hasCompletedToday: Boolean? = null,
    val syncStatus: HomeCheckinSyncStatus = HomeCheckinSyncStatus.CHECKING,
    val hasPendingToday: Boolean = false,
    val localReadFailed: Boolean = false
)
