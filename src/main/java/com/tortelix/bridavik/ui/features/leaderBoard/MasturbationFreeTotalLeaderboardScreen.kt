/*
 * Shows the total-days leaderboard by collecting the view model's state and starting one load on
 * entry. It hands that state, a fixed config and callbacks that forward to the view model to the
 * shared GenericLeaderboardScreen.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel

/**
 * 远离自慰天数总排行榜界面
 * 
 * 显示远离自慰总天数的排行榜，支持下拉刷新和上拉加载
 */
@Composable
fun MasturbationFreeTotalLeaderboardScreen(
    onNavigateBack: () -> Unit,
    viewModel: MasturbationFreeTotalLeaderboardViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    
    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadLeaderboard()
    }

    val config = GenericLeaderboardConfig(
        title = "远离自慰总天数排行榜",
        description = "根据远离自慰总天数排名",
        valueLabel = "天",
        showAchievementRank = true
    )

    // Each callback only forwards to the view model; onCheckLoadMore passes the reached item index
    // so the view model can decide whether to fetch more.
    val actions = GenericLeaderboardActions(
        onNavigateBack = onNavigateBack,
        onRefresh = { viewModel.refreshLeaderboard() },
        onLoadMore = { viewModel.loadMoreItems() },
        onCheckLoadMore = { index -> viewModel.checkAndLoadMore(index) }
    )

    GenericLeaderboardScreen(
        config = config,
        uiState = uiState,
        actions = actions
    )
}
