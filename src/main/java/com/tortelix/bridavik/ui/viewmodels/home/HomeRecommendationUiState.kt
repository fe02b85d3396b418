package com.tortelix.bridavik.ui.viewmodels.home

import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode

/**
 * 首页推荐卡区的 UI 状态。
 */
data class HomeRecommendationUiState(
    val primary: HomePrimaryPresentation = HomePrimaryPresentation.Fallback,
    val otherPending: List<HomeRecommendationEpisode> = emptyList(),
    val history: List<HomeRecommendationEpisode> = emptyList(),
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val enabled: Boolean = true,
    val unifiedDailyEnabled: Boolean = false,
)
