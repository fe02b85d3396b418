/*
 * Shows the current account's local recovery point and lets the user restore it after a
 * confirmation dialog. The view picks one status branch from LocalRecoveryState in priority order:
 * recovering, then loading, then a found point, then a no-point notice. Any message is shown below
 * that branch. onReadPoint asks for the point to be read again, and only the dialog calls
 * onConfirm, passing the chosen point id. Alongside sit small composables that emit fixed labels.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

/**
 * Each helper emits one fixed label as Text; the RowScope receiver lets the button labels be
 * placed inside Row-based content slots such as a button's.
 */
@Composable
fun RowScope.renderRestoreToThisDeviceButton() {
    Text(text = "恢复到此本机恢复点")
}

@Composable
fun renderConfirmRestoreText() {
    Text(text = "确认恢复本机数据")
}

@Composable
fun RowScope.renderConfirmRecoveryButton() {
    Text(text = "确认恢复")
}

@Composable
private fun RowScope.renderCancelButton() {
    Text(text = "取消")
}

@Composable
fun RowScope.renderRereadRecoveryButton() {
    Text(text = "重新读取本机恢复点")
}

//region 本机恢复内容
//region 本机恢复信息
/**
 * 送恢复点读取、风险确认按钮和本机恢复结果反馈。
 */
@Composable
fun LocalRecoverySection(
    state: CloudSyncSessionViewModel.LocalRecoveryState,
    onReadPoint: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // Keyed on the user id and the point id, so a pending confirmation is dropped when the account
    // or the loaded point changes.
    var showConfirm by remember(state.userId, state.point?.id) {
        mutableStateOf(false)
    }
    
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "恢复导入前的本机数据",
            style = MaterialTheme.typography.titleMedium
        )
        
        // Branch order matters: an active recovery hides both the loading text and the point
        // details, so the restore button cannot be pressed again during a recovery.
        if (state.isRecovering) {
            //region 本机恢复点执行中
            //region 当前不能第二次确认
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            Text(
                text = "正在从本机恢复…"
            )
            //endregion
            //endregion
        } else if (state.isLoading) {
            //region 本机恢复点读取中
            //region 等待本机点结果
            Text(
                text = "正在读取本机恢复点…"
            )
            //endregion
            //endregion
        } else if (state.point != null) {
            //region 本机恢复点可读取
            //region 展示本机恢复点
            Text(
                text = "恢复点时间：${formatBackupTime(state.point.createdAt)}"
            )
            Text(
                text = "可离线恢复上次导入前的记录和未上传内容。"
            )
            OutlinedButton(
                onClick = { showConfirm = true }
            ) {
                Text(text = "从本机恢复")
            }
            //endregion
            //endregion
        } else if (state.message == null) {
            //region 本机恢复点缺失
            Text(
                text = "本账号暂无本机恢复点；云端导入前会先可靠保存一份。"
            )
            //endregion
        }
        
        // The message appears under whichever branch is active, in the normal text color when
        // succeeded is true and in the error color otherwise.
        state.message?.let { message ->
            //region 本机恢复结果
            Text(
                text = message,
                color = if (state.succeeded) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error
            )
            //endregion
        }
        
        TextButton(
            onClick = onReadPoint,
            enabled = !state.isLoading && !state.isRecovering
        ) {
            Text(text = "读取本机恢复点")
        }
    }
    
    // Copied into a local so the null check and the confirm lambda use the same point.
    val confirmPoint = state.point
    // The dialog also hides during a recovery, even if showConfirm is still true. Confirming
    // clears showConfirm before calling onConfirm with the point id, so the dialog stays closed
    // once the recovery finishes.
    if (showConfirm && confirmPoint != null && !state.isRecovering) {
        //region 恢复风险确认
        AlertDialog(
            onDismissRequest = { showConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm = false
                    onConfirm(confirmPoint.id)
                }) {
                    Text(text = "确认恢复")
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm = false }) {
                    Text(text = "取消")
                }
            },
            title = {
                Text(
                    text = "确认从本机恢复？"
                )
            },
            text = {
                Text(
                    text = "将恢复到 ${formatBackupTime(confirmPoint.createdAt)} 保存的本机数据。此恢复点之后新增、修改或删除的记录将被撤回，原未上传内容会继续等待后台上传。确认后，个人时长、日历和统计继续依据本地记录计算。"
                )
            }
        )
        //endregion
    }
}
//endregion
//endregion
