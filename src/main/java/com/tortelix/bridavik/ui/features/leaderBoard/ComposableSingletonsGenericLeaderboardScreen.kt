/*
 * Top-level composable lambdas for the leaderboard's back and refresh icons and its monthly-reward
 * and next-page button labels, each created once as a property and passed wherever a matching slot
 * lambda is expected.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 通用排行榜页面
 */
internal val leaderboardBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

/**
 * The RowScope receiver matches a Material button content slot, so the text lays out inside the
 * button's row.
 */
internal val monthlyRewardButtonContent: @Composable RowScope.() -> Unit = {
    Text("月度获奖")
}

internal val leaderboardRefreshIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Refresh, contentDescription = "刷新")
}

internal val nextPageButtonContent: @Composable RowScope.() -> Unit = {
    Text("下一页")
}
