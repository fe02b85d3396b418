/*
 * Renders the Material 3 dialog for restoring data from the cloud. It works from two caller-owned
 * states: the pull state (its Idle, InProgress, Success and Error cases are handled) and the cloud
 * preview state, which supplies the snapshot list. PullFromCloudDialog keeps the chosen snapshot
 * id locally and passes it to onConfirm or onRetry, so the caller decides what starting or
 * retrying a pull does. Before the pull starts, the body shows the preview and a radio list of
 * snapshots. Once started, the body shows only progress, success or the error message, and the
 * buttons switch to match.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.sync.restore.CloudSnapshotMeta
import com.tortelix.bridavik.sync.toUserHint
import com.tortelix.bridavik.ui.features.sync.restoreStageToText
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel.CloudPreviewState
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel.PullFromCloudState
import androidx.compose.foundation.layout.RowScope

@Composable
fun PullFromCloudDialog(
    pullFromCloudState: PullFromCloudState,
    cloudPreviewState: CloudPreviewState,
    onDismiss: () -> Unit,
    onConfirm: (String?) -> Unit,
    onRetry: (String?) -> Unit
) {
    // Idle is the only state treated as not started. Every other pull state counts as started,
    // which hides the snapshot picker and the separate dismiss button.
    val isIdle = pullFromCloudState is PullFromCloudState.Idle
    val hasStarted = !isIdle

    // Snapshots are read only when the preview succeeded. Loading and Error both yield an empty
    // list.
    val snapshots = (cloudPreviewState as? CloudPreviewState.Success)?.meta?.snapshots.orEmpty()
    // 快照列表变化时重新默认选中第一项
    var selectedSnapshotId by remember(snapshots) {
        // With an empty list the initial selection is null, and onConfirm or onRetry then receive
        // null instead of a snapshot id.
        mutableStateOf<String?>(snapshots.firstOrNull()?.snapshotId)
    }

    AlertDialog(
        onDismissRequest = {
            // 恢复进行中时不允许关闭弹窗
            if (pullFromCloudState !is PullFromCloudState.InProgress) {
                onDismiss()
            }
        },
        confirmButton = {
            PullFromCloudConfirmButton(
                state = pullFromCloudState,
                hasStarted = hasStarted,
                onConfirmPull = { onConfirm(selectedSnapshotId) },
                onRetryPull = { onRetry(selectedSnapshotId) },
                onDismiss = onDismiss
            )
        },
        dismissButton = if (isIdle) {
            {
                // This separate dismiss slot exists only while Idle. After the pull starts,
                // closing is offered from the confirm slot instead, and during InProgress there is
                // no button at all.
                OutlinedButton(onClick = onDismiss) {
                    Text("\u5173\u95ed")
                }
            }
        } else {
            null
        },
        title = { Text("\u4ece\u4e91\u7aef\u6062\u590d") },
        text = {
            PullFromCloudDialogContent(
                state = pullFromCloudState,
                hasStarted = hasStarted,
                cloudPreviewState = cloudPreviewState,
                selectedSnapshotId = selectedSnapshotId,
                onSelectSnapshot = { selectedSnapshotId = it }
            )
        }
    )
}

/**
 * Chooses what the confirm slot shows. Before the pull starts it shows a button that starts the
 * pull. In Error it shows retry and dismiss side by side. In Success, or any other started state,
 * it shows dismiss alone.
 */
@Composable
private fun PullFromCloudConfirmButton(
    state: PullFromCloudState,
    hasStarted: Boolean,
    onConfirmPull: () -> Unit,
    onRetryPull: () -> Unit,
    onDismiss: () -> Unit
) {
    when {
        !hasStarted -> {
            Button(onClick = onConfirmPull) {
                Text("\u786e\u8ba4")
            }
        }
        // Showing nothing here, together with the blocked onDismissRequest, leaves no way to close
        // the dialog until the state leaves InProgress.
        state is PullFromCloudState.InProgress -> Unit
        state is PullFromCloudState.Error -> {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onRetryPull) {
                    Text("\u91cd\u8bd5")
                }
                TextButton(onClick = onDismiss) {
                    Text("\u5173\u95ed")
                }
            }
        }
        else -> {
            TextButton(onClick = onDismiss) {
                Text("\u5173\u95ed")
            }
        }
    }
}

/**
 * Draws one of two bodies, chosen by hasStarted. The pre-start body explains the restore and the
 * preview and returns early. The started body reflects only the pull state.
 */
@Composable
private fun PullFromCloudDialogContent(
    state: PullFromCloudState,
    hasStarted: Boolean,
    cloudPreviewState: CloudPreviewState,
    selectedSnapshotId: String?,
    onSelectSnapshot: (String) -> Unit
) {
    if (!hasStarted) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("\u6062\u590d\u540e\uff0c\u672c\u673a\u5f53\u524d\u7684\u6311\u6218\u3001\u6253\u5361\u548c\u6d3b\u52a8\u8bb0\u5f55\u4f1a\u88ab\u4e91\u7aef\u6570\u636e\u66ff\u6362\u3002")
            // The when covers each preview case by name, so adding a new CloudPreviewState case
            // means adding a branch here.
            when (cloudPreviewState) {
                is CloudPreviewState.Success -> {
                    val meta = cloudPreviewState.meta
                    Text(
                        text = meta.latestBackupAt?.let { "\u6700\u8fd1\u5907\u4efd\uff1a${formatBackupTime(it)}" }
                            ?: "\u6700\u8fd1\u5907\u4efd\uff1a\u6682\u65e0\u53ef\u9009\u62e9\u7684\u5b8c\u6574\u5907\u4efd"
                    )
                    // Device names that are null or blank are skipped entirely, not shown as an
                    // empty line.
                    meta.latestDeviceName?.takeIf { it.isNotBlank() }?.let { deviceName ->
                        Text("\u5907\u4efd\u6765\u6e90\uff1a$deviceName")
                    }
                    // The device-state line appears only when toUserHint returns a non-null hint.
                    meta.deviceState.toUserHint()?.let { Text(it) }
                    SnapshotRestoreChoices(
                        snapshots = meta.snapshots,
                        selectedSnapshotId = selectedSnapshotId,
                        onSelectSnapshot = onSelectSnapshot
                    )
                }
                is CloudPreviewState.Error -> {
                    // A failed preview still lets the user confirm. Because the snapshot list is
                    // then empty, the pull is requested with a null id.
                    Text("\u4e91\u7aef\u9884\u89c8\u83b7\u53d6\u5931\u8d25\uff0c\u7ee7\u7eed\u540e\u5c06\u76f4\u63a5\u5c1d\u8bd5\u6062\u590d\u3002")
                }
                CloudPreviewState.Loading -> {
                    Text("\u6b63\u5728\u52a0\u8f7d\u4e91\u7aef\u9884\u89c8...")
                }
            }
            Text("\u4e0d\u4f1a\u5f71\u54cd\uff1a\u767b\u5f55\u72b6\u6001\u3001\u4f1a\u5458\u72b6\u6001\u3001\u804a\u5929\u6d88\u606f\u3001\u9632\u62a4\u89c4\u5219\u548c\u8bbe\u5907\u8bbe\u7f6e\u3002")
        }
        // Returning here keeps the started-state column below from also being composed.
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Any started state other than the three handled ones leaves this column empty.
        when {
            state is PullFromCloudState.InProgress -> {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                // The progress bar is indeterminate, so only the stage text, mapped by
                // restoreStageToText, shows how far the restore has got.
                Text(restoreStageToText(state.stage))
            }

            state is PullFromCloudState.Success -> {
                Text("\u6570\u636e\u5df2\u66f4\u65b0\uff0c\u4e91\u7aef\u5907\u4efd\u5df2\u6062\u590d\u5230\u672c\u673a\u3002")
            }

            state is PullFromCloudState.Error -> {
                Text(
                    text = "\u62c9\u53d6\u5931\u8d25\uff1a${state.message}",
                    color = MaterialTheme.colorScheme.error
                )
            }

            else -> Unit
        }
    }
}

/**
 * Lists the snapshots as single-choice rows. The parent owns the selection and passes it in; each
 * tap reports a snapshotId back through onSelectSnapshot.
 */
@Composable
private fun SnapshotRestoreChoices(
    snapshots: List<CloudSnapshotMeta>,
    selectedSnapshotId: String?,
    onSelectSnapshot: (String) -> Unit
) {
    // With no snapshots, a hint is shown in place of the list and nothing can be selected, so the
    // parent's selection stays null.
    if (snapshots.isEmpty()) {
        Text(
            text = "当前没有可选择的完整备份，继续后会尝试从云端记录恢复。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        return
    }

    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("可恢复的备份", style = MaterialTheme.typography.labelLarge)
        // The list is capped at 280dp and scrolls inside that height, so a long backup history
        // cannot push the dialog's buttons off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 280.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // A tap on the row and a tap on the radio button report the same id. Selection is
            // matched by snapshotId, so two snapshots sharing an id would both appear selected.
            snapshots.forEach { snapshot ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelectSnapshot(snapshot.snapshotId) }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selectedSnapshotId == snapshot.snapshotId,
                        onClick = { onSelectSnapshot(snapshot.snapshotId) }
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        Text("备份时间:${formatBackupTime(snapshot.snapshotAt)}")
                    }
                }
            }
        }
    }
}

/**
 * Each RowScope helper below emits only a single Text label with no click handling. The RowScope
 * receiver means it can be called only inside a Row-scoped lambda, such as a button's content.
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

/**
 * Unlike the other helpers, this one has no RowScope receiver, so any composable context can call
 * it, for example a dialog title slot.
 */
@Composable
internal fun selectBackupTitle() {
    Text(
        text = "选择要恢复的备份"
    )
}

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
