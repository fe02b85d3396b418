/*
 * Shows the uninterrupted-streak leaderboard through the shared GenericLeaderboardScreen,
 * switching its title and description when uiState.isOverallStreak is set. A perf run is taken
 * once from the home screen, recorded, and provided to descendants through LocalLeaderboardPerf. A
 * local flag, set by the monthly reward action, opens the reward dialog.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardPerf
import com.tortelix.bridavik.utils.perf.leaderboard.RecordLeaderboardPerf
import com.tortelix.bridavik.utils.perf.leaderboard.LocalLeaderboardPerf

/**
 * 远离自慰连续天数排行榜界面
 * 
 * 显示连续远离自慰天数的排行榜，支持下拉刷新和上拉加载
 */
@Composable
fun MasturbationFreeUninterruptedLeaderboardScreen(
    onNavigateBack: () -> Unit,
    onSecondaryNavigate: (() -> Unit)? = null,
    viewModel: MasturbationFreeUninterruptedLeaderboardViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    
    // 月度奖励结算弹窗的显示状态
    var showRewardDialog by remember { mutableStateOf(false) }

    // Effect layer: 首次进入时加载数据
    LaunchedEffect(Unit) {
        viewModel.loadLeaderboard()
    }

    // 性能采集：取出从首页带来的性能记录（若有）
    val run = remember { LeaderboardPerf.takeFromHome() }
    // Uses the same remembered run that is provided below, so recording and descendants share one
    // instance across recompositions.
    RecordLeaderboardPerf(run)

    // UI 层：用 CompositionLocalProvider 向下游注入 perf
    CompositionLocalProvider(LocalLeaderboardPerf provides run) {
        // Both texts are picked again on each recomposition, so they follow isOverallStreak
        // whenever uiState changes.
        val baseConfig = GenericLeaderboardConfig(
            title = if (uiState.isOverallStreak) "当前持戒排行榜" else "远离自慰排行榜",
            description = if (uiState.isOverallStreak) "按最近成功上报的首页持戒天数排名。未上榜时，请确认首页已有有效起点后下拉刷新；符合资格的普通账号成功上报后即可参与。" else "根据连续远离自慰的天数排名",
            valueLabel = "天",
            showAchievementRank = true
        )

        // onNavigateHome may be null when no secondary destination is passed in.
        val actions = GenericLeaderboardActions(
            onNavigateBack = onNavigateBack,
            onRefresh = { viewModel.refreshLeaderboard() },
            onLoadMore = { viewModel.loadMoreItems() },
            onCheckLoadMore = { index -> viewModel.checkAndLoadMore(index) },
            onNavigateHome = onSecondaryNavigate,
            // 显示月度奖励结算弹窗
            onMonthlyRewardClick = { showRewardDialog = true }
        )

        GenericLeaderboardScreen(
            config = baseConfig,
            uiState = uiState,
            actions = actions
        )
    }

    // 月度奖励结算弹窗
    if (showRewardDialog) {
        // Composed outside the provider, so LocalLeaderboardPerf here resolves to its default
        // rather than run; dismissing clears the flag, which removes the dialog on the next
        // recomposition.
        MonthlyRewardResultDialog(
            onDismiss = { showRewardDialog = false }
        )
    }
}
