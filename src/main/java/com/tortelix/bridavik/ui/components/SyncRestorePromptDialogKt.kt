/*
 * Labels for a cloud backup restore prompt: restore and not-now button texts scoped to RowScope,
 * plus an unscoped found-backup title text.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.restoreDataButtonContent() {
        Text("恢复数据")
}

@Composable
private fun RowScope.pauseRestoreTextButtonContent() {
        Text("暂不恢复")
}

@Composable
private fun discoverCloudBackupTextContent() {
                Text("发现云端备份")
}
