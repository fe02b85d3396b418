package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means these labels can only be placed inside a Row, such as a dialog's
 * button slot.
 */
@Composable
internal fun RowScope.retryButton() {
    Text(
        text = "重试"
    )
}

@Composable
internal fun RowScope.dismissButton() {
    Text(
        text = "关闭"
    )
}

@Composable
internal fun RowScope.cancelButton() {
    Text(
        text = "取消"
    )
}

@Composable
internal fun selectBackupTitle() {
    Text(
        text = "选择要恢复的备份"
    )
}

/**
 * Shows the same text as dismissButton.
 */
@Composable
internal fun RowScope.closeButton() {
    Text(
        text = "关闭"
    )
}

@Composable
internal fun RowScope.restoreBackupButton() {
    Text(
        text = "恢复此备份"
    )
}
