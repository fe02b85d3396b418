package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means this is callable only inside Row-scoped button content.
 */
@Composable
private fun RowScope.outlinedButtonContentOne() {
    Text("允许系统提醒")
}

@Composable
private fun RowScope.outlinedButtonContentTwo() {
    Text("打开系统通知设置")
}
