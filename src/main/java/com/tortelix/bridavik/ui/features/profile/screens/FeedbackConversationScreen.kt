package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun RowScope.renderRetryButton() {
        Text("重试")
}

@Composable
private fun renderResolvedPrompt() {
        Text("标记为已解决？")
}

/**
 * The RowScope receiver means these can only be called inside a Row.
 */
@Composable
private fun RowScope.renderMarkResolvedButton() {
        Text("标记为已解决")
}

@Composable
private fun RowScope.renderNewFeedbackButton() {
        Text("新建反馈")
}

@Composable
private fun renderSupplementLabel() {
        Text("补充内容")
}

@Composable
private fun RowScope.renderCancelButton() {
                Text("取消")
}

/**
 * Display copy only: the 30-day figure is a literal and must be kept in step by hand with the rule
 * it states.
 */
@Composable
private fun renderResolvedNotice() {
                Text("解决后 30 天内仍可通过补充重新打开。")
}

@Composable
private fun RowScope.renderConfirmResolveButton() {
                Text("确认解决")
}

@Composable
private fun RowScope.renderContactMethodButton() {
                                Text("联系方式")
}

@Composable
private fun RowScope.renderResolvedActionButton() {
                                Text("标记为已解决")
}

/**
 * "返回" is the icon's content description, which accessibility services read aloud.
 */
@Composable
private fun renderBackButton() {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
}

@Composable
private fun RowScope.renderNewFeedbackLink() {
                            Text("新建反馈")
}
