/*
 * Provides the labels for the retry and record-today buttons as Row-scoped lambdas, so each can be
 * passed directly as a Material button's content.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 打卡记录加载/错误状态按钮适配块。
 */
object CheckinRecordsContentComposables {

    val retryButton: @Composable RowScope.() -> Unit = {
        Text("重试")
    }

    val recordTodayButton: @Composable RowScope.() -> Unit = {
        Text("记录今天")
    }
}
