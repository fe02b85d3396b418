package com.tortelix.bridavik.ui.features.leaderBoard

/**
 * 排行榜操作回调
 *
 * @property onNavigateBack 返回回调
 * @property onRefresh 刷新回调
 * @property onLoadMore 加载更多回调
 * @property onCheckLoadMore 检查加载更多回调
 * @property onNavigateHome 返回大厅回调
 * @property onMonthlyRewardClick 月度奖励点击回调
 */
data class GenericLeaderboardActions(
    val onNavigateBack: () -> Unit,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val onCheckLoadMore: (Int) -> Unit,
    val onNavigateHome: (() -> Unit)? = null,
    val onMonthlyRewardClick: (() -> Unit)? = null
)
