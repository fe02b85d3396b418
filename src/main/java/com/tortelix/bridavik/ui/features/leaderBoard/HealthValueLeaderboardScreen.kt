/*
 * Connects the view model to the shared leaderboard screen: it collects the view model's state,
 * runs one initial load, and hands GenericLeaderboardScreen the fixed texts and callbacks that
 * forward to the view model.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel

/**
 * 排行榜页面
 */
@Composable
fun LeaderboardScreen(
    onNavigateBack: () -> Unit,
    model: LeaderboardViewModel = hiltViewModel()
) {
    // Recomposes whenever the view model emits a new state.
    val state by model.uiState.collectAsState()

    // The Unit key runs the load only on first composition, not on each recomposition.
    LaunchedEffect(Unit) {
        model.loadLeaderboard()
    }

    val config = GenericLeaderboardConfig(
        title = "净之气排行榜",
        description = "根据净之气排名，展示当前状态更稳定的用户",
        valueLabel = "净之气",
        showAchievementRank = true
    )

    val actions = GenericLeaderboardActions(
        onNavigateBack = onNavigateBack,
        onRefresh = { model.refreshLeaderboard() },
        onLoadMore = { model.loadMoreItems() },
        onCheckLoadMore = { model.checkAndLoadMore(it) }
    )

    GenericLeaderboardScreen(
        config = config,
        uiState = state,
        actions = actions
    )
}
