/*
 * Provides Row-scoped label lambdas for the close, confirm and retry buttons of the historical
 * relapse backfill sheet. Each lambda is created once with the object.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 补录破戒弹窗按钮文字块。
 */
object HistoricalRelapseBackfillSheetComposables {

    val closeButton: @Composable RowScope.() -> Unit = {
        Text("关闭")
    }

    val confirmButton: @Composable RowScope.() -> Unit = {
        Text("确定")
    }

    val retryButton: @Composable RowScope.() -> Unit = {
        Text("重试")
    }
}
