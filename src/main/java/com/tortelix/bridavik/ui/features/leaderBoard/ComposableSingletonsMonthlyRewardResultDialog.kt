/*
 * Keeps the monthly reward dialog's close button label and title text as reusable top-level
 * composable lambdas.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val closeButtonContent: @Composable RowScope.() -> Unit = {
    Text("关闭")
}

internal val monthlyRewardDialogTitle: @Composable () -> Unit = {
    Text("月度持戒榜奖励")
}
