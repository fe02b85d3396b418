/*
 * Connects the cumulative early-rise days leaderboard to the generic leaderboard screen. It
 * collects the view model's state, starts the first load, and maps each UI action to a view model
 * call.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel

/**
 * 早起月天数排行榜屏幕（主入口组件，组合层）。
 *
 * 只负责从 [model] 读取 [uiState]，并将状态与回调传递给 [GenericLeaderboardScreen]。
 * 不直接渲染任何 UI 元素，均由通用组件完成。
 *
 * @param onNavigateBack 返回上一页。
 * @param model          负责月天数排行榜数据加载与状态管理的 ViewModel。
 */
@Composable
fun EarlyRiseMonthDaysLeaderboardScreen(
    onNavigateBack: () -> Unit,
    model: EarlyRiseMonthDaysLeaderboardViewModel = hiltViewModel()
) {
    // collectAsState makes this screen recompose whenever the view model emits a new state, and
    // the delegate unwraps the current value.
    val uiState by model.uiState.collectAsState()

    // 首次进入时加载排行榜
    LaunchedEffect(Unit) {
        // Because the key is Unit, this runs once when the screen enters composition and not on
        // recomposition. It runs again only if the composable leaves and re-enters.
        model.loadLeaderboard()
    }

    // 构建排行榜专属配置（标题、单位等）
    val config = GenericLeaderboardConfig(
        "累计早起天数排行榜",
        "根据累计早起打卡天数排名",
        "天",
        true
    )

    // 将状态和动作传递给通用组件
    GenericLeaderboardScreen(
        config = config,
        uiState = uiState,
        actions = GenericLeaderboardActions(
            onNavigateBack = onNavigateBack,
            onRefresh = { model.refreshLeaderboard() },
            onLoadMore = { model.loadMoreItems() },
            onCheckLoadMore = { currentVisibleIndex ->
                model.checkAndLoadMore(currentVisibleIndex)
            }
        )
    )
}
