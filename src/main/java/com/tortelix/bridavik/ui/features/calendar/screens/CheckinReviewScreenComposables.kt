/*
 * Collects the content blocks for the check-in review page: a centered progress spinner, two
 * empty-state messages as lazy-list items, and button labels for backfill and retry. Both empty
 * states go through ReportEmptyState, each with its own title and body string.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 打卡回顾页可组合内容块。
 */
object CheckinReviewScreenComposables {

    // 加载中的进度指示
    val reviewContentItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The Box fills the row's width, so contentAlignment centers the spinner horizontally
            // rather than leaving it at the start edge.
            CircularProgressIndicator()
        }
    }

    val backfillButton: @Composable RowScope.() -> Unit = {
        Text("补录过去的破戒")
    }

    val retryBackfillButton: @Composable RowScope.() -> Unit = {
        Text("重试")
    }

    val noRecordsEmptyItem: @Composable LazyItemScope.() -> Unit = {
        ReportEmptyState(
            title = "本期没有已记录的破戒",
            body = "继续按原来的方式记录就好。",
        )
    }

    val noActionsEmptyItem: @Composable LazyItemScope.() -> Unit = {
        ReportEmptyState(
            title = "还没有行动反馈",
            body = "尝试行动后记下感受，就能在这里回看。",
        )
    }
}
