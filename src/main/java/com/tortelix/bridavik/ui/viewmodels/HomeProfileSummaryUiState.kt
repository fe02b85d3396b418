package com.tortelix.bridavik.ui.viewmodels

/**
 * 首页资料摘要区的专属状态。
 */
data class HomeProfileSummaryUiState(
    val lifeDaysLeft: Int? = null,
    val isLoading: Boolean = false,
    val hasLoadedOnce: Boolean = false,
    val lastLoadedAt: Long = 0L
)
