/*
 * Small composables that supply fixed Chinese text labels for the widget configuration screen. The
 * RowScope extensions can only be called inside a Row-scoped slot. configTopBar places
 * countdownItemLabel as the title of a Material 3 TopAppBar.
 */
package com.tortelix.bridavik.widget.custom

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.openAppButton() {
    Text("打开 App 新建")
}

/** 顶栏标题文字。 */
@Composable
internal fun countdownItemLabel() {
    Text("选择倒计时条目")
}

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun configTopBar() {
    TopAppBar(
        title = {
            countdownItemLabel()
        },
    )
}

@Composable
internal fun RowScope.cancelButton() {
    Text("取消")
}

@Composable
internal fun RowScope.cancelOutlinedButton() {
    Text("取消")
}
