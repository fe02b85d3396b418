/*
 * Emits the current-context erasure setting as sibling composables with no container of their own,
 * so the caller's layout places them. A local confirming flag gates the action: the button only
 * opens an AlertDialog, and onClearContext runs only from that dialog's confirm button. Busy,
 * pending and result text all come from the CurrentContextErasureUiState passed in, so this
 * composable never changes them itself.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import com.tortelix.bridavik.ui.viewmodels.profile.CurrentContextErasureUiState

/**
 * 当前情境清除：说明、清除按钮（先确认），以及清除进行中 / 待联网确认 / 结果的提示。
 * 没有登录用户或清除进行中时按钮不可用。
 */
@Composable
fun CurrentContextErasureSetting(
    state: CurrentContextErasureUiState,
    onClearContext: () -> Unit
) {
    // This is remember rather than rememberSaveable, so an open dialog is lost when the
    // composition is recreated.
    var confirming by remember { mutableStateOf(false) }
    Text(
        "清除本账户新增的当前冲动、状态、触发和待上传情境，并停用相关建议依据。既有打卡、日记和合法行动保留。离线时先在本机清除，账户清除仍需联网确认。",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    OutlinedButton(
        onClick = { confirming = true },
        enabled = state.userId != null && !state.busy,
        modifier = Modifier.testTag("current_context_clear")
    ) { Text(if (state.busy) "正在清除…" else "清除当前情境") }
    // pending and message are checked independently, so both lines can appear together.
    if (state.pending) {
        Text("已在本机清除，等待联网后完成账户清除", style = MaterialTheme.typography.bodySmall)
    }
    state.message?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary) }
    if (confirming) {
        AlertDialog(
            onDismissRequest = { confirming = false },
            title = { Text("清除新增情境？") },
            dismissButton = { TextButton(onClick = { confirming = false }) { cancelLabel() } },
            confirmButton = {
                TextButton(onClick = {
                    confirming = false
                    onClearContext()
                }) { confirmClearLabel() }
            }
        )
    }
}

/**
 * The labels are RowScope extensions because TextButton's content lambda runs in a RowScope.
 */
@Composable
private fun RowScope.cancelLabel() { Text("取消") }

@Composable
private fun RowScope.confirmClearLabel() { Text("确认清除") }
