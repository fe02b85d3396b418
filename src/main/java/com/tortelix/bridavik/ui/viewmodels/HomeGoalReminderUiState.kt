package com.tortelix.bridavik.ui.viewmodels

/**
 * 首页目标提醒弹窗的 UI 状态。
 *
 * 这个状态只服务“今天是否需要提醒，以及提醒要展示哪些目标”。
 */
data class HomeGoalReminderUiState(
    val shouldShowDialog: Boolean = false,
    val reasonsToShow: List<String> = emptyList(),
    val todayDate: String = "",
)
