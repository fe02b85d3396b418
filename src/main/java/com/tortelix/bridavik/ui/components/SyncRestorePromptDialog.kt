/*
 * Shows a modal dialog that asks whether to restore a cloud backup onto this device, listing the
 * restorable snapshots as a scrollable radio list. When there are no snapshots, it shows a summary
 * of the latest backup's time and source instead. The dialog holds the selected snapshot id,
 * passes it down to SnapshotChoices, and receives tap updates back through onSelect. Confirming
 * hands the selected id to onConfirm, while the skip button and outside dismissal both call
 * onSkip.
 */
package com.tortelix.bridavik.ui.components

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
import androidx.compose.material3.MaterialTheme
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun SyncRestorePromptDialog(
    backupTime: Long?,
    source: String?,
    note: String?,
    snapshots: List<CloudSnapshotMeta>,
    onConfirm: (String?) -> Unit,
    onSkip: () -> Unit,
) {
    // Keyed on snapshots, so the selection resets to the first snapshot whenever a different list
    // is passed in. With an empty list it starts as null.
    var selectedId by remember(snapshots) {
        mutableStateOf(snapshots.firstOrNull()?.snapshotId)
    }
    // onDismissRequest reuses onSkip, so tapping outside or pressing back has the same effect as
    // the skip button.
    AlertDialog(
        onDismissRequest = onSkip,
        confirmButton = {
            TextButton(onClick = { onConfirm(selectedId) }) {
                Text("恢复")
            }
        },
        dismissButton = {
            TextButton(onClick = onSkip) {
                Text("跳过")
            }
        },
        title = { Text("恢复云端备份") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("检测到你的云端备份，是否将挑战、打卡、活动记录等恢复到这台设备？")
                Text(
                    "你也可以稍后到「个人设置」>「云端备份与恢复」手动拉取备份。",
                    style = MaterialTheme.typography.bodySmall,
                )

                // The lambda writes into the dialog's own state, which recomposes this dialog and
                // moves the radio selection.
                SnapshotChoices(snapshots, backupTime, source, selectedId, onSelect = { selectedId = it })

                // Null or whitespace-only notes are hidden entirely rather than shown as an empty
                // line.
                if (!note.isNullOrBlank()) {
                    Text(note, style = MaterialTheme.typography.bodySmall)
                }

                Text(
                    "选择暂不恢复后，3天内会暂停空本地数据自动覆盖云端；之后将按本机数据继续每日自动备份。",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
    )
}

@Composable
private fun SnapshotChoices(
    snapshots: List<CloudSnapshotMeta>,
    backupTime: Long?,
    source: String?,
    selectedId: String?,
    onSelect: (String) -> Unit,
) {
    // Without selectable snapshots, only the summary of the latest backup is shown.
    if (snapshots.isEmpty()) {
        FallbackBackupMeta(backupTime, source)
        return
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("可恢复的备份", style = MaterialTheme.typography.labelLarge)
        // Capped at 280dp and made scrollable, so a long snapshot list cannot push the dialog
        // buttons off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 280.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Both the whole row and the radio button call onSelect, so tapping the time text also
            // selects that snapshot.
            snapshots.forEach { meta ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(meta.snapshotId) }
                        .padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Selection compares by snapshotId, so two entries sharing an id would both
                    // appear selected.
                    RadioButton(selected = selectedId == meta.snapshotId, onClick = { onSelect(meta.snapshotId) })
                    Column(modifier = Modifier.weight(1f)) {
                        Text("备份时间:${formatBackupTime(meta.snapshotAt)}")
                    }
                }
            }
        }
    }
}

@Composable
private fun FallbackBackupMeta(backupTime: Long?, source: String?) {
    Column {
        // A null backupTime means no latest-backup timestamp is known, so an explanatory line
        // replaces the time.
        if (backupTime != null) {
            Text("最近备份：${formatBackupTime(backupTime)}")
        } else {
            Text("当前没有可选择的完整备份，继续后会尝试从云端记录恢复。")
        }
        if (!source.isNullOrBlank()) {
            Text(
                "备份来源：$source",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Builds a new formatter on each call, using the default locale and time zone. For example, time 0
 * in a UTC zone renders as "1970-01-01 00:00", with seconds dropped.
 */
private fun formatBackupTime(time: Long): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    return formatter.format(Date(time))
}
