/*
 * Shows a leaderboard by wiring one view model into the shared generic leaderboard screen. It
 * triggers the first load, collects the view model's state, and passes refresh, load-more and
 * load-check callbacks through as method references.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel

@Composable
fun PornFreeUninterruptedLeaderboardScreen(
    onNavigateBack: () -> Unit,
    viewModel: PornFreeUninterruptedLeaderboardViewModel = hiltViewModel()
) {
    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadLeaderboard() }
    val uiState by viewModel.uiState.collectAsState()
    
    GenericLeaderboardScreen(
        config = GenericLeaderboardConfig(
            title = "远离色情排行榜",
            description = "根据连续远离色情天数排名",
            valueLabel = "天",
            showAchievementRank = true
        ),
        uiState = uiState,
        actions = GenericLeaderboardActions(
            onNavigateBack = onNavigateBack,
            onRefresh = viewModel::refreshLeaderboard,
            onLoadMore = viewModel::loadMoreItems,
            onCheckLoadMore = viewModel::checkAndLoadMore
        )
    )
}
