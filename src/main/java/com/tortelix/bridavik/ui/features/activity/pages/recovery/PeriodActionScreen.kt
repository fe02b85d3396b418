package com.tortelix.bridavik.ui.features.activity.pages.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver fits Button's content slot and limits calls to Row-scoped content; each
 * shows only a fixed label.
 */
@Composable
fun RowScope.feelWorseButtonContent() {
    Text("感觉更差")
}

@Composable
fun RowScope.noChangeButtonContent() {
    Text("没有变化")
}

@Composable
fun RowScope.openSosButtonContent() {
    Text("打开 SOS")
}

@Composable
fun RowScope.doneButtonContent() {
    Text("完成")
}

@Composable
fun RowScope.notSureYetButtonContent() {
    Text("暂时不确定")
}

@Composable
fun RowScope.leaveForNowButtonContent() {
    Text("暂时离开")
}

@Composable
fun RowScope.helpfulButtonContent() {
    Text("有帮助")
}
