package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun renderFeedbackScreenshotTitle() {
    Text(text = "反馈截图")
}

/**
 * The RowScope receiver means these button labels can only be called from inside a Row's content.
 */
@Composable
fun RowScope.renderViewScreenshotButton() {
    Text(text = "查看截图")
}

@Composable
fun RowScope.renderRemoveScreenshotButton() {
    Text(text = "移除截图")
}

@Composable
fun RowScope.renderCloseButton() {
    Text(text = "关闭")
}
