/*
 * Renders the cloud sync screen, where the user can back up to the cloud, pull from the cloud, and
 * restore from a local recovery point. CloudSyncScreen collects four state flows from
 * CloudSyncSessionViewModel and reloads the local recovery point and cloud preview whenever the
 * user id changes. It then passes those states and callbacks down to private composables that draw
 * the preview, the buttons and the local recovery section. Two locally remembered flags decide
 * whether the backup or pull dialog is shown. Each dialog reads its view model state and resets
 * that state when it is dismissed.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.sync.backup.BackupStage
import com.tortelix.bridavik.sync.restore.CloudBackupMeta
import com.tortelix.bridavik.sync.toUserHint
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.layout.RowScope

/**
 * 云同步功能界面：
 * 支持手动备份到云端、从云端拉取数据、本地恢复，以及最新备份信息预览和操作入口。
 */
@Composable
fun CloudSyncScreen(
    onNavigateBack: () -> Unit,
    authViewModel: AuthViewModel = hiltViewModel(),
    cloudSyncSessionViewModel: CloudSyncSessionViewModel
) {
    // Visibility flags for the two dialogs. These are kept separate from the view model states, so
    // closing a dialog does not depend on the operation's outcome.
    val showBackup = remember { mutableStateOf(false) }
    val showPull = remember { mutableStateOf(false) }

    // 从ViewModel获取当前用户
    val userId by authViewModel.currentUserId.collectAsState(initial = "")

    // 观察云同步相关状态
    val cloudPreviewState by cloudSyncSessionViewModel.cloudPreviewState.collectAsState()
    // Each of these flows is read on every recomposition, so any state change in the view model
    // redraws the matching dialog or section.
    val manualBackupState by cloudSyncSessionViewModel.manualBackupState.collectAsState()
    val pullFromCloudState by cloudSyncSessionViewModel.pullFromCloudState.collectAsState()
    val localRecoveryState by cloudSyncSessionViewModel.localRecoveryState.collectAsState()

    // Keyed on userId, so the effect is cancelled and relaunched each time the id changes. Because
    // the collect starts from "", the first run receives the empty string before the real id is
    // emitted.
    LaunchedEffect(userId) {
        cloudSyncSessionViewModel.loadLocalRecoveryPoint(userId)
    }

    // This is a separate effect with the same key, so the recovery point load and the preview load
    // are launched as independent coroutines on every id change.
    LaunchedEffect(userId) {
        cloudSyncSessionViewModel.loadCloudPreview(userId)
    }

    // The top bar sits above the scrollable action area, so it stays fixed while the actions
    // scroll.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // 顶部导航栏
        CloudSyncTopBar(onNavigateBack = onNavigateBack)

        // 本地恢复状态只在属于当前用户时使用，否则使用当前用户的空状态
        val currentLocalRecoveryState = localRecoveryState.takeIf { it.userId == userId }
            ?: CloudSyncSessionViewModel.LocalRecoveryState(userId)

        // Every callback closes over the current userId. A refresh, confirm or retry therefore
        // always targets the user shown at the moment of the click.
        CloudSyncActions(
            localRecoveryState = currentLocalRecoveryState,
            onRefreshLocalRecovery = { cloudSyncSessionViewModel.loadLocalRecoveryPoint(userId) },
            onConfirmLocalRecovery = { pointId ->
                cloudSyncSessionViewModel.confirmLocalRecovery(userId, pointId)
            },
            cloudPreviewState = cloudPreviewState,
            onBackupMetaAction = { cloudSyncSessionViewModel.loadCloudPreview(userId) },
            onManualBackup = {
                showBackup.value = true
                if (userId.isNotBlank()) {
                    // The reset comes before the start so that the dialog, which is opened in the
                    // same click, does not show a result left from an earlier run. If userId is
                    // blank, the dialog still opens but no backup starts, and it shows whatever
                    // manualBackupState holds.
                    cloudSyncSessionViewModel.resetManualBackupState()
                    cloudSyncSessionViewModel.startManualBackup(userId)
                }
            },
            onPullFromCloud = { showPull.value = true }
        )
    }

    // 对话框管理
    // 手动备份对话框
    if (showBackup.value) {
        // The dialog closes only through onDismiss, which also resets the backup state so the next
        // open starts clean.
        BackupProgressDialog(
            state = manualBackupState,
            onDismiss = {
                showBackup.value = false
                cloudSyncSessionViewModel.resetManualBackupState()
            },
            onRetry = {
                if (userId.isNotBlank()) {
                    // Unlike the first start, a retry does not reset the state first, so the
                    // previous Error stays visible until the view model emits a new state.
                    cloudSyncSessionViewModel.startManualBackup(userId)
                }
            }
        )
    }

    // 从云端拉取对话框
    if (showPull.value) {
        // Arguments are passed by position. The first lambda closes the dialog and clears pull
        // state. The second and third both start a pull for the chosen target user, and the third
        // clears pull state first.
        PullFromCloudDialog(
            pullFromCloudState,
            cloudPreviewState,
            {
                // The flag is cleared before the reset, so the dialog leaves composition and the
                // reset state is not drawn inside it.
                showPull.value = false
                cloudSyncSessionViewModel.resetPullFromCloudState()
            },
            { targetUserId ->
                cloudSyncSessionViewModel.startPullFromCloudIfUserPresent(userId, targetUserId)
            },
            { targetUserId ->
                cloudSyncSessionViewModel.resetPullFromCloudState()
                // The current userId is passed together with the target so the view model can
                // check for a signed-in user before pulling.
                cloudSyncSessionViewModel.startPullFromCloudIfUserPresent(userId, targetUserId)
            }
        )
    }
}

/**
 * 顶部导航栏，包含返回按钮和页面标题。
 * @param onNavigateBack 返回上一页回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CloudSyncTopBar(onNavigateBack: () -> Unit) {
    // The container uses the theme surface color, so the bar matches the screen background instead
    // of the default top bar color.
    TopAppBar(
        title = { Text(text = "云同步") },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回"
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    )
}

/**
 * 云同步相关操作区：包含备份状态、操作按钮和本地恢复区。
 * @param onBackupMetaAction 预览区重试回调
 */
@Composable
private fun CloudSyncActions(
    localRecoveryState: CloudSyncSessionViewModel.LocalRecoveryState,
    onRefreshLocalRecovery: () -> Unit,
    onConfirmLocalRecovery: (String) -> Unit,
    cloudPreviewState: CloudSyncSessionViewModel.CloudPreviewState,
    onBackupMetaAction: () -> Unit,
    onManualBackup: () -> Unit,
    onPullFromCloud: () -> Unit
) {
    // Padding is applied before verticalScroll, so the 16dp margin stays fixed around the
    // scrolling content rather than scrolling with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 最新备份时间预览
        BackupMetaText(
            state = cloudPreviewState,
            onAction = onBackupMetaAction,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // 操作按钮
        CloudSyncButton(
            icon = android.R.drawable.ic_menu_upload,
            contentDescription = "立即备份图标",
            text = "立即备份",
            onClick = onManualBackup
        )

        Spacer(modifier = Modifier.height(16.dp))

        CloudSyncButton(
            icon = android.R.drawable.ic_menu_rotate,
            contentDescription = "从云端拉取数据图标",
            text = "从云端拉取数据",
            onClick = onPullFromCloud
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The local recovery section receives the already filtered state, so it never sees another
        // user's recovery point.
        LocalRecoverySection(localRecoveryState, onRefreshLocalRecovery, onConfirmLocalRecovery)
    }
}

/**
 * 带图标和文字的描边按钮，例如: 立即备份
 */
@Composable
private fun CloudSyncButton(
    icon: Int,
    contentDescription: String,
    text: String,
    onClick: () -> Unit
) {
    // The button takes the full width at a fixed 50dp height, and its text and content color are
    // forced to white.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(50.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)
    ) {
        // Tint is Unspecified, so the platform drawable keeps its own colors instead of taking the
        // white content color.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text)
    }
}

/**
 * This is a modal for manual backup progress. While the state is InProgress, outside taps and back
 * presses are ignored, and the confirm slot is empty, so the dialog cannot be closed until the
 * state changes.
 */
@Composable
private fun BackupProgressDialog(
    state: CloudSyncSessionViewModel.ManualBackupState,
    onDismiss: () -> Unit,
    onRetry: () -> Unit
) {
    // onDismissRequest checks the state captured at the latest recomposition, so a dismiss becomes
    // possible as soon as a non-InProgress state is drawn.
    AlertDialog(
        // 备份进行中时不允许关闭
        onDismissRequest = {
            if (state !is CloudSyncSessionViewModel.ManualBackupState.InProgress) {
                onDismiss()
            }
        },
        confirmButton = {
            BackupDialogConfirmButton(
                state = state,
                onDismiss = onDismiss,
                onRetry = onRetry
            )
        },
        title = { Text(text = "云端备份") },
        text = { BackupDialogContent(state = state) }
    )
}

/**
 * The when covers every state of the sealed type. Idle and Success get a single close button,
 * Error gets retry and cancel, and InProgress gets nothing.
 */
@Composable
private fun BackupDialogConfirmButton(
    state: CloudSyncSessionViewModel.ManualBackupState,
    onDismiss: () -> Unit,
    onRetry: () -> Unit
) {
    when (state) {
        is CloudSyncSessionViewModel.ManualBackupState.Idle -> {
            TextButton(onClick = onDismiss) {
                Text(text = "关闭")
            }
        }

        is CloudSyncSessionViewModel.ManualBackupState.InProgress -> Unit
        is CloudSyncSessionViewModel.ManualBackupState.Success -> {
            TextButton(onClick = onDismiss) {
                Text(text = "关闭")
            }
        }

        is CloudSyncSessionViewModel.ManualBackupState.Error -> {
            // Retry comes before cancel, and 8dp separates the two buttons.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onRetry) {
                    Text(text = "重试")
                }
                TextButton(onClick = onDismiss) {
                    Text(text = "取消")
                }
            }
        }
    }
}

/**
 * The dialog body follows the same state split. Idle draws an empty column, InProgress shows an
 * indeterminate bar with a stage label, and Success and Error show the view model's message.
 */
@Composable
private fun BackupDialogContent(state: CloudSyncSessionViewModel.ManualBackupState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        when (state) {
            is CloudSyncSessionViewModel.ManualBackupState.Idle -> Unit
            is CloudSyncSessionViewModel.ManualBackupState.InProgress -> {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                // The label changes as the view model moves through the stages, while the bar
                // stays indeterminate.
                Text(text = backupStageToText(state.stage))
            }

            is CloudSyncSessionViewModel.ManualBackupState.Success -> {
                Text(text = state.message)
            }

            is CloudSyncSessionViewModel.ManualBackupState.Error -> {
                // The error message is prefixed with a failure label and drawn in the theme error
                // color.
                Text(
                    text = "备份失败：${state.message}",
                    color = MaterialTheme.colorScheme.error
                )
            }
        }
    }
}

/**
 * 最新备份时间展示区：文本信息 + 获取失败时的重试按钮。
 * @param state 云端预览加载结果
 * @param onAction 重试回调
 */
@Composable
private fun BackupMetaText(
    state: CloudSyncSessionViewModel.CloudPreviewState,
    onAction: () -> Unit
) {
    // Loading and Error show only a fixed label. Success delegates to BackupMetaDetails. The retry
    // button appears only in the Error case.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 文本信息
        when (state) {
            is CloudSyncSessionViewModel.CloudPreviewState.Loading -> {
                Text(
                    text = "最新备份时间：正在获取...",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            is CloudSyncSessionViewModel.CloudPreviewState.Success -> {
                BackupMetaDetails(meta = state.meta)
            }

            is CloudSyncSessionViewModel.CloudPreviewState.Error -> {
                Text(
                    text = "最新备份时间：获取失败",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // 操作按钮
        if (state is CloudSyncSessionViewModel.CloudPreviewState.Error) {
            // Retry calls loadCloudPreview again through onAction.
            TextButton(onClick = onAction) {
                Text(text = "重试")
            }
        }
    }
}

/**
 * This function emits its texts straight into the caller's Column. Only the main time line always
 * appears, and each footnote appears only when its value is present.
 */
@Composable
private fun BackupMetaDetails(meta: CloudBackupMeta) {
    // 主备份时间信息
    val backupTimeText = if (meta.hasBackup && meta.latestBackupAt != null) {
        // The formatted time is used only when hasBackup is true and the timestamp is non-null. If
        // hasBackup is true but the timestamp is null, the no-backup text is still shown.
        val formattedTime = formatBackupTime(meta.latestBackupAt)
        "最新备份时间：$formattedTime"
    } else {
        "最新备份时间：暂无云端备份"
    }

    Text(
        text = backupTimeText,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium
    )

    // 服务端接收时间脚注（如果有的话，显示为脚注文字）
    meta.latestServerReceivedAt?.let { receivedAt ->
        val receivedText = formatBackupTime(receivedAt)
        // The server receive time is a smaller footnote in the variant color, shown only when the
        // value is non-null.
        Text(
            text = "最近云端活动：$receivedText",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }

    // Null and blank device names are both skipped, so "   " produces no line.
    meta.latestDeviceName
        ?.takeIf { it.isNotBlank() }
        ?.let { deviceName ->
            Text(
                text = "备份设备：$deviceName",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }

    // toUserHint returns a nullable string, and null means the device state needs no hint.
    val deviceStateHint = meta.deviceState.toUserHint()
    if (deviceStateHint != null) {
        Text(
            text = deviceStateHint,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * 将备份阶段转换为用户友好的文本。
 * @param stage 备份阶段
 * @return 对应的中文描述
 */
private fun backupStageToText(stage: BackupStage): String {
    // The when has no else branch, so adding a BackupStage value will not compile until a label is
    // added here.
    return when (stage) {
        BackupStage.CollectingData -> "正在收集本地数据..."
        BackupStage.UploadingSnapshot -> "正在上传备份..."
        BackupStage.Completing -> "正在完成备份..."
    }
}

/**
 * 格式化备份时间戳为用户友好的字符串。
 * @param timestamp 时间戳（毫秒）
 * @return 格式化后的时间字符串，如 "2024-01-15 14:30"
 */
fun formatBackupTime(timestamp: Long): String {
    // A new formatter is built on each call, so none is shared across threads. The pattern gives a
    // 24-hour time to the minute, with no seconds, in the device's default time zone.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    return dateFormat.format(Date(timestamp))
}

/**
 * This is a bare back arrow icon with the same content description as the top bar's icon, but
 * without its own click handling.
 */
@Composable
internal fun cloudSyncBackButton() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}

/**
 * This title uses headlineSmall and different wording from the top bar's title.
 */
@Composable
internal fun cloudSyncTitle() {
    Text(
        text = "云端备份与恢复",
        style = MaterialTheme.typography.headlineSmall
    )
}

/**
 * The RowScope receiver lets this be called only inside a Row scope, such as a button's content
 * lambda, where it draws just the retry label.
 */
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
 * This has no RowScope receiver, so it can be placed in any composable scope.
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

/**
 * This draws only a label, and any click behavior comes from the enclosing button.
 */
@Composable
internal fun RowScope.refreshButton() {
    Text(
        text = "重新获取"
    )
}
