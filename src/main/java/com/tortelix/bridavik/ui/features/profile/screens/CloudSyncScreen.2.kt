package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun cloudSyncBackButton() {
    // The contentDescription gives screen readers a label, since no visible text sits beside this
    // icon.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}

@Composable
internal fun cloudSyncTitle() {
    Text(
        text = "云端备份与恢复",
        style = MaterialTheme.typography.headlineSmall
    )
}

@Composable
internal fun RowScope.cloudSyncRetryButton() {
    Text(
        text = "重试"
    )
}

@Composable
internal fun RowScope.cloudSyncCloseButton() {
    Text(
        text = "关闭"
    )
}

/**
 * Unlike the other buttons here, this has no RowScope receiver, so it can be called outside a Row.
 */
@Composable
internal fun backupNowButton() {
    Text(
        text = "立即备份"
    )
}

@Composable
internal fun RowScope.cloudSyncDismissButton() {
    Text(
        text = "关闭"
    )
}

@Composable
internal fun RowScope.refreshButton() {
    Text(
        text = "重新获取"
    )
}
