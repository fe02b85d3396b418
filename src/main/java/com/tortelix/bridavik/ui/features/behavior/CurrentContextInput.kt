package com.tortelix.bridavik.ui.features.behavior

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means these labels can only be called inside row content lambdas, such as
 * button bodies.
 */
@Composable
fun RowScope.refreshSuggestionContent() {
    Text("刷新当前建议")
}

@Composable
fun RowScope.confirmContextContent() {
    Text("确认情境并更新建议")
}

@Composable
fun RowScope.sosButtonContent() {
    Text("进入 SOS 求助")
}

@Composable
fun RowScope.retryContextContent() {
    Text("重试情境更新")
}
