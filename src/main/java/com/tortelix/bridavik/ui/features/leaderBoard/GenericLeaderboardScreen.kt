/*
 * Renders a leaderboard screen whose content comes entirely from the caller's config, UI state and
 * action callbacks, and which keeps no state of its own. A Scaffold holds a top bar with the
 * title, a back button, an optional monthly-reward button and a refresh button, plus an optional
 * bottom home button. The body stacks status notes above a content area. That area shows the first
 * match among four views, in order: loading, error, list, empty. Callbacks are forwarded
 * unchanged, and refresh also serves as the error view's retry.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MilitaryTech
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 通用排行榜屏幕
 *
 * 根据排行榜类型动态展示不同内容的列表
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericLeaderboardScreen(
    config: GenericLeaderboardConfig,
    uiState: GenericLeaderboardUiState,
    actions: GenericLeaderboardActions
) {
    androidx.compose.material3.Scaffold(
        topBar = {
            androidx.compose.material3.CenterAlignedTopAppBar(
                title = {
                    androidx.compose.material3.Text(
                        text = config.title,
                        fontWeight = FontWeight.Bold,
                        style = androidx.compose.material3.MaterialTheme.typography.titleLarge
                    )
                },
                navigationIcon = {
                    IconButton(onClick = actions.onNavigateBack) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                },
                actions = {
                    // 仅在提供回调时显示月度奖励按钮
                    actions.onMonthlyRewardClick?.let { onReward ->
                        androidx.compose.material3.TextButton(onClick = onReward) {
                            Icon(
                                imageVector = Icons.Default.MilitaryTech,
                                contentDescription = "立即月度奖励"
                            )
                        }
                    }

                    IconButton(
                        onClick = actions.onRefresh,
                        enabled = !uiState.isLoading
                    ) {
                        // The enclosing refresh button is disabled while uiState.isLoading is
                        // true, so a refresh cannot be started again while a load is running.
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "刷新"
                        )
                    }
                },
                colors = androidx.compose.material3.TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = androidx.compose.material3.MaterialTheme.colorScheme.background,
                    titleContentColor = androidx.compose.material3.MaterialTheme.colorScheme.onBackground,
                    navigationIconContentColor = androidx.compose.material3.MaterialTheme.colorScheme.onBackground,
                    actionIconContentColor = androidx.compose.material3.MaterialTheme.colorScheme.onBackground
                )
            )
        },
        bottomBar = {
            LeaderboardHomeBottomBar(onNavigateHome = actions.onNavigateHome)
        },
        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The notes sit outside the weighted Box, so they take only their natural height and
            // the list area fills whatever space remains.
            LeaderboardDeliveryStatus(uiState = uiState)

            // 主要内容区域
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                when {
                    // The full-screen spinner appears only on a first load with nothing to show.
                    // During a refresh, or when a list already exists, this branch is skipped and
                    // the current list stays visible.
                    uiState.isLoading && !uiState.isRefreshing && uiState.topList.isEmpty() -> {
                        LoadingContent()
                    }

                    // An error replaces the content only when the list is empty. When a list
                    // exists, the error instead shows as a status note above the list.
                    uiState.error != null && uiState.topList.isEmpty() -> {
                        ErrorContent(
                            error = uiState.error,
                            onRetry = actions.onRefresh
                        )
                    }

                    // Both hasData and a non-empty topList are required here. A non-empty list
                    // whose hasData is false falls through to the empty view.
                    uiState.hasData && uiState.topList.isNotEmpty() -> {
                        // The flat UI state and config are regrouped into the content's state,
                        // actions and display parameters. The load-more callbacks pass through
                        // untouched.
                        LeaderboardContent(
                            state = LeaderboardContentState(
                                topList = uiState.topList,
                                userRank = uiState.userRank,
                                updateTime = uiState.updateTime,
                                displayedItems = uiState.displayedItems,
                                totalCount = uiState.totalCount,
                                isLoadingMore = uiState.isLoadingMore
                            ),
                            actions = LeaderboardContentActions(
                                onLoadMore = actions.onLoadMore,
                                onCheckLoadMore = actions.onCheckLoadMore
                            ),
                            display = LeaderboardContentDisplay(
                                description = config.description,
                                valueLabel = config.valueLabel,
                                showAchievementRank = config.showAchievementRank
                            )
                        )
                    }

                    else -> {
                        // This catches every case the branches above miss. One example is
                        // isRefreshing with an empty list and no error.
                        EmptyContent(description = config.description)
                    }
                }
            }
        }
    }
}

/**
 * Shows zero, one or two small notes depending on the state. Both can appear together.
 */
@Composable
private fun LeaderboardDeliveryStatus(uiState: GenericLeaderboardUiState) {
    // This note shows only for the overall streak board while a report is still pending, meaning
    // the list may not include the latest local count yet.
    if (uiState.isOverallStreak && uiState.reportPending) {
        androidx.compose.material3.Text(
            text = "本地天数待送达，榜单显示最近接受的结果",
            modifier = Modifier.padding(16.dp),
            style = androidx.compose.material3.MaterialTheme.typography.bodySmall
        )
    }
    // The condition matches the list branch plus a non-null error. So this note appears exactly
    // when an older list is shown alongside a failed refresh.
    if (uiState.hasData && uiState.error != null && uiState.topList.isNotEmpty()) {
        androidx.compose.material3.Text(
            text = "暂时无法刷新，显示上次榜单",
            modifier = Modifier.padding(horizontal = 16.dp),
            style = androidx.compose.material3.MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Returns before emitting anything when onNavigateHome is null, so the scaffold's bottom slot
 * stays empty.
 */
@Composable
private fun LeaderboardHomeBottomBar(onNavigateHome: (() -> Unit)?) {
    // 未提供回调时不显示底栏
    val navigateHome = onNavigateHome ?: return
    // The background is drawn before navigationBarsPadding, so it fills behind the system
    // navigation bar while the button sits above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(androidx.compose.material3.MaterialTheme.colorScheme.background)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The button fills the padded width, which gives a single full-width home action.
        androidx.compose.material3.Button(
            onClick = navigateHome,
            modifier = Modifier.fillMaxWidth()
        ) {
            androidx.compose.material3.Text(
                text = "返回首页"
            )
        }
    }
}
