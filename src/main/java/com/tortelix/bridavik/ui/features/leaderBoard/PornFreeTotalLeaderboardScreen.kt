/*
 * Shows the total porn-free days leaderboard by connecting its view model to the shared
 * leaderboard screen. It collects the view model's state, starts one initial load, and routes
 * back, refresh and paging actions to the view model.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel

/**
 * 远离色情总天数排行榜页面
 * 基于通用排行榜组件实现
 */
@Composable
fun PornFreeTotalLeaderboardScreen(
    onNavigateBack: () -> Unit,
    viewModel: PornFreeTotalLeaderboardViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    
    // 页面初始化时加载排行榜数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the composable enters composition, not on each
        // recomposition.
        viewModel.loadLeaderboard()
    }
    
    // 排行榜配置
    val config = GenericLeaderboardConfig(
        title = "远离色情总天数排行榜",
        description = "根据远离色情总天数排名",
        valueLabel = "天",
        showAchievementRank = true
    )
    
    // onCheckLoadMore passes the value it receives unchanged to the view model.
    GenericLeaderboardScreen(
        config = config,
        uiState = uiState,
        actions = GenericLeaderboardActions(
            onNavigateBack = onNavigateBack,
            onLoadMore = { viewModel.loadMoreItems() },
            onRefresh = { viewModel.refreshLeaderboard() },
            onCheckLoadMore = { viewModel.checkAndLoadMore(it) }
        )
    )
}
