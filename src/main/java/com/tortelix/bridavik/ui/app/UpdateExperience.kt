/*
 * Turns the current UpdateState into at most one dialog and, for update checks the user started,
 * one snackbar. UpdateExperience is the entry point. UpdateDialog picks a dialog for each state,
 * and every button calls an UpdateViewModel method, so the next step arrives as a new state from
 * the view model rather than from local UI state. Required releases get dialogs whose dismiss
 * requests do nothing; optional releases close through dismissOptional. Failure codes are mapped
 * to fixed texts by prefix or by exact match.
 */
package com.tortelix.bridavik.ui.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import com.tortelix.bridavik.update.UpdateState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate

@Composable
internal fun appUpdateTitle() = Text("应用更新")

@Composable
internal fun RowScope.updateNowButton() = Text("立即更新", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

@Composable
internal fun RowScope.networkSettingsOutlinedButton() = Text("网络设置")

@Composable
internal fun RowScope.laterButtonAlt() = Text("稍后")

@Composable
internal fun RowScope.retryButton() = Text("重试")

@Composable
internal fun RowScope.networkSettingsButton() = Text("网络设置")

@Composable
internal fun emptyPlaceholder(): Unit = Unit

@Composable
internal fun RowScope.cancelButton() = Text("取消")

@Composable
internal fun RowScope.exitAppButton() = Text("退出应用")

@Composable
internal fun RowScope.continueDownloadButton() = Text("继续下载")

@Composable
internal fun RowScope.installPermissionButton() = Text("安装授权")

@Composable
internal fun allowInstallText() = Text("允许安装更新")

@Composable
internal fun installInstructionText() = Text("请在系统安装界面确认更新。如果已返回应用但尚未安装，可重新打开安装界面。")

@Composable
internal fun waitingInstallText() = Text("等待系统安装")

@Composable
internal fun RowScope.openSettingsButton() = Text("打开设置")

@Composable
internal fun RowScope.laterButton() = Text("稍后")

@Composable
internal fun RowScope.exitAppSecondaryButton() = Text("退出应用")

@Composable
internal fun RowScope.quitAppButton() = Text("退出应用")

@Composable
internal fun RowScope.retryOutlinedButton() = Text("重试")

@Composable
internal fun RowScope.exitAppTextButton() = Text("退出应用")

@Composable
internal fun updateIncompleteText() = Text("更新未完成")

@Composable
internal fun mobileDownloadPrompt() = Text("使用移动网络下载？")

@Composable
internal fun RowScope.installNowButton() = Text("立即更新")

@Composable
internal fun RowScope.reopenInstallerButton() = Text("重新打开安装界面")

@Composable
internal fun blankContent(): Unit = Unit

// Centered status icon tinted with the secondary accent color
@Composable
internal fun updateExperienceLayout() {
    Box(contentAlignment = Alignment.Center) {
        Icon(
            Icons.Default.SystemUpdate,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = MaterialTheme.quittrColors.accentSecondary
        )
    }
}

@Composable
fun UpdateExperience(
    state: UpdateState,
    viewModel: UpdateViewModel,
    snackbarHostState: SnackbarHostState
) {
    // The dialog follows the state on every recomposition. The snackbar text is derived
    // separately, so one state can produce both, or neither.
    UpdateDialog(state = state, viewModel = viewModel)
    val message = transientUpdateMessage(state)
    // Keyed on the message text, so each distinct message shows once. A new message cancels the
    // suspended showSnackbar call that is still pending, and a null message shows nothing.
    LaunchedEffect(message) {
        if (message != null) snackbarHostState.showSnackbar(message)
    }
}

@Composable
private fun UpdateDialog(state: UpdateState, viewModel: UpdateViewModel) {
    // A Failed state with a null release draws no dialog; that case reaches the user only as a
    // snackbar, and only for manual checks. States such as Checking and NoUpdate fall into the
    // else branch and draw nothing.
    when (state) {
        is UpdateState.OptionalAvailable -> OptionalUpdateDialog(state, viewModel)
        is UpdateState.RequiredAvailable -> RequiredUpdateDialog(state, viewModel)
        is UpdateState.MobileDataConfirmation -> MobileDataConfirmationDialog(state, viewModel)
        is UpdateState.Downloading -> DownloadProgressDialog(state)
        is UpdateState.Verifying -> BlockingUpdateProgressDialog("正在验证安装包…")
        is UpdateState.InstallerLaunched -> InstallerLaunchedDialog(state, viewModel)
        is UpdateState.InstallerPermissionRequired -> InstallerPermissionDialog(state, viewModel)
        is UpdateState.Failed -> if (state.release != null) UpdateFailureDialog(state, viewModel)
        else -> Unit
    }
}

@Composable
private fun BlockingUpdateProgressDialog(message: String) {
    // No buttons and an empty dismiss request, so the dialog stays until the state moves on.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        title = { Text("请稍候") },
        text = {
            Text(message)
        }
    )
}

@Composable
private fun DownloadProgressDialog(state: UpdateState.Downloading) {
    // Example: 5 MB downloaded of 20 MB gives 0.25 and shows "25%". A total of 0 or less gives 0f,
    // and coerceIn clamps any overshoot to 1f.
    val progress = if (state.totalBytes > 0L) {
        (state.downloadedBytes.toFloat() / state.totalBytes).coerceIn(0f, 1f)
    } else {
        0f
    }
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        title = { Text("正在下载 ${state.release.versionName}") },
        text = {
            Column {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth()
                )
                // toInt truncates, so 0.999 shows as 99% and 100% appears only at exactly 1f.
                Text("${(progress * 100).toInt()}%", modifier = Modifier.padding(top = 8.dp))
            }
        }
    )
}

@Composable
private fun InstallerLaunchedDialog(state: UpdateState.InstallerLaunched, viewModel: UpdateViewModel) {
    // For a required release, the dismiss request does nothing and the only exits are reinstalling
    // or leaving the app.
    AlertDialog(
        onDismissRequest = { if (!state.required) viewModel.dismissOptional() },
        confirmButton = {
            Button(onClick = viewModel::retry) { Text("重新安装") }
        },
        dismissButton = {
            Column {
                if (!state.required) {
                    TextButton(onClick = viewModel::dismissOptional) { Text("完成") }
                } else {
                    TextButton(onClick = viewModel::exitApp) { Text("退出应用") }
                }
            }
        },
        title = { Text("安装器已启动") },
        text = { Text("请完成安装后返回") }
    )
}

@Composable
private fun InstallerPermissionDialog(
    state: UpdateState.InstallerPermissionRequired,
    viewModel: UpdateViewModel
) {
    // In an optional state, only the settings and retry buttons appear; the extra choices below
    // are added only when the release is required.
    AlertDialog(
        onDismissRequest = { if (!state.required) viewModel.dismissOptional() },
        confirmButton = {
            Button(onClick = viewModel::openInstallerPermission) { Text("设置") }
        },
        dismissButton = {
            Column {
                TextButton(onClick = viewModel::retry) { Text("重试") }
                if (state.required) {
                    TextButton(onClick = viewModel::openNetworkSettings) { Text("浏览器下载") }
                    TextButton(onClick = viewModel::exitApp) { Text("退出应用") }
                }
            }
        },
        title = { Text("需要安装权限") },
        text = {
            Text(
                if (state.required) {
                    "当前版本必须更新。请在系统设置中允许净心安装未知来源应用，然后返回重试。"
                } else {
                    "请在系统设置中允许净心安装未知来源应用，然后返回重试。"
                }
            )
        }
    )
}

/**
 * The displayed size uses integer division, so it is rounded down: 15,728,639 bytes shows 14 MB,
 * and anything under 1 MB shows 0.
 */
@Composable
private fun MobileDataConfirmationDialog(
    state: UpdateState.MobileDataConfirmation,
    viewModel: UpdateViewModel
) {
    // Back press and outside taps do nothing. Only the cancel button calls cancelMobileDownload
    // (a required release goes back to its prompt), so mobile data is never used without an
    // explicit choice.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { Button(onClick = viewModel::confirmMobileDownload) { Text("继续") } },
        dismissButton = { TextButton(onClick = viewModel::cancelMobileDownload) { Text("取消") } },
        title = { Text("移动数据提醒") },
        text = { Text("安装包约 ${state.release.fileSize / 1024L / 1024L} MB，继续将消耗移动数据。") }
    )
}

@Composable
private fun OptionalUpdateDialog(state: UpdateState.OptionalAvailable, viewModel: UpdateViewModel) {
    // Back press, outside taps and the "later" button all call dismissOptional.
    AlertDialog(
        onDismissRequest = viewModel::dismissOptional,
        confirmButton = { Button(onClick = viewModel::accept) { Text("立即更新") } },
        dismissButton = { TextButton(onClick = viewModel::dismissOptional) { Text("稍后") } },
        title = { Text("发现新版本 ${state.release.versionName}") },
        text = { Text(state.release.releaseNotes.ifBlank { "新版本已准备好。" }) }
    )
}

@Composable
private fun RequiredUpdateDialog(
    state: UpdateState.RequiredAvailable,
    viewModel: UpdateViewModel
) {
    // A required update cannot be dismissed by back press or outside taps.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The height is capped at 640dp; the content column scrolls, so long release notes stay
        // reachable inside that cap.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .widthIn(max = 420.dp)
                .heightIn(max = 640.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.quittrColors.cardBackground,
            shadowElevation = 18.dp
        ) {
            RequiredUpdateDialogContent(
                versionName = state.release.versionName,
                releaseNotes = state.release.releaseNotes,
                onUpdate = viewModel::accept,
                onExit = viewModel::exitApp
            )
        }
    }
}

@Composable
private fun RequiredUpdateDialogContent(
    versionName: String,
    releaseNotes: String,
    onUpdate: () -> Unit,
    onExit: () -> Unit
) {
    // The header, notes and actions sit in one scrolling column, so the buttons can scroll out of
    // view when the notes are long.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RequiredUpdateHeader(versionName)
        RequiredUpdateNotes(releaseNotes)
        RequiredUpdateActions(onUpdate, onExit)
    }
}

@Composable
private fun RequiredUpdateHeader(versionName: String) {
    // Circular badge whose fill is the accent color at 12% alpha, with the same accent at full
    // strength for the mark.
    Surface(
        modifier = Modifier.size(64.dp),
        shape = CircleShape,
        color = MaterialTheme.quittrColors.accentSecondary.copy(alpha = 0.12f)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text("!", color = MaterialTheme.quittrColors.accentSecondary, fontWeight = FontWeight.Bold)
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
    Surface(
        shape = RoundedCornerShape(percent = 50),
        color = MaterialTheme.quittrColors.surfaceMuted
    ) {
        Text(
            "重要更新  ·  v$versionName",
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
            color = MaterialTheme.quittrColors.accentSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
    Text(
        "需要更新后继续使用",
        modifier = Modifier.padding(top = 14.dp),
        color = MaterialTheme.quittrColors.textPrimary,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall
    )
    Text(
        "为了保证服务稳定和使用体验，请先升级到最新版本。",
        modifier = Modifier.padding(top = 8.dp),
        color = MaterialTheme.quittrColors.textSecondary,
        textAlign = TextAlign.Center,
        lineHeight = 21.sp,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
private fun RequiredUpdateNotes(releaseNotes: String) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.quittrColors.surfaceMuted
    ) {
        Column(modifier = Modifier.padding(18.dp)) {
            Text(
                "本次更新",
                color = MaterialTheme.quittrColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                releaseNotes.ifBlank {
                    "当前版本已停止支持，更新后才能继续使用。"
                },
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.quittrColors.textSecondary,
                lineHeight = 22.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
private fun RequiredUpdateActions(onUpdate: () -> Unit, onExit: () -> Unit) {
    // Full-width primary button that calls accept; the exit choice below it is an outlined button
    // in muted text.
    Button(
        onClick = onUpdate,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp)
            .height(52.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.quittrColors.accentSecondary,
            contentColor = MaterialTheme.quittrColors.onAccentSecondary
        )
    ) { Text("立即更新") }
    OutlinedButton(
        onClick = onExit,
        modifier = Modifier.padding(top = 8.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.quittrColors.textMuted)
    ) { Text("退出应用") }
}

@Composable
private fun UpdateFailureDialog(state: UpdateState.Failed, viewModel: UpdateViewModel) {
    // The confirm slot is empty when the failure is not retryable, and the dismiss buttons exist
    // only for required releases. An optional, non-retryable failure therefore has no buttons and
    // closes only by dismissal.
    AlertDialog(
        onDismissRequest = { if (!state.required) viewModel.dismissOptional() },
        confirmButton = {
            if (state.retryable) Button(onClick = viewModel::retry) { Text("重试") }
        },
        dismissButton = {
            Column {
                if (state.required) {
                    TextButton(onClick = viewModel::checkManually) { Text("重新检查") }
                    TextButton(onClick = viewModel::openNetworkSettings) { Text("浏览器下载") }
                    TextButton(onClick = viewModel::exitApp) { Text("退出应用") }
                }
            }
        },
        title = { Text("更新失败") },
        text = { Text(updateFailureMessage(state.code)) }
    )
}

// Snackbar text shown only for checks the user started by hand.
private fun transientUpdateMessage(state: UpdateState): String? = when (state) {
    is UpdateState.Checking -> "正在检查更新…".takeIf { state.manual }
    is UpdateState.NoUpdate -> "已是最新版本".takeIf { state.manual }
    is UpdateState.Failed -> "检查更新失败，请稍后重试".takeIf { state.manual && state.release == null }
    else -> null
}

/**
 * Checked top to bottom. Any code starting with "download_", for example "download_timeout", gets
 * the download text; the listed codes must match exactly; every other code, including an empty
 * one, gets the generic text.
 */
private fun updateFailureMessage(code: String): String = when {
    code.startsWith("download_") -> "下载安装包失败，请检查网络和存储空间后重试。"
    code == "artifact_sha256_mismatch" || code == "artifact_size_mismatch" -> "安装包完整性校验失败，已阻止安装。"
    code == "apk_signer_mismatch" || code == "apk_package_mismatch" -> "安装包身份不可信，已阻止安装。"
    code == "unknown_sources_permission_required" -> "需要先允许净心安装未知来源应用。"
    code == "installer_cancelled" -> "你已取消系统安装，可以稍后重试。"
    else -> "更新失败，请稍后重试。"
}
