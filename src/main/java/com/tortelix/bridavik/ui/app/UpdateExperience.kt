package com.tortelix.bridavik.ui.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import icons.updateStatusIcon

@Composable
internal fun appUpdateTitle() = Text("应用更新")

@Composable
internal fun RowScope.updateNowButton() = Text("立即更新", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

@Composable
internal fun RowScope.networkSettingsOutlinedButton() = Text("网络设置")

/**
 * Same text as laterButton; editing one label leaves the other unchanged.
 */
@Composable
internal fun RowScope.laterButtonAlt() = Text("稍后")

@Composable
internal fun RowScope.retryButton() = Text("重试")

@Composable
internal fun RowScope.networkSettingsButton() = Text("网络设置")

/**
 * Emits no UI, for slots that must be filled with nothing.
 */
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

/**
 * This text points users to reopenInstallerButton if they return before installing.
 */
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

/**
 * Same text as exitAppButton, exitAppSecondaryButton and exitAppTextButton.
 */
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
        // A null description makes the icon decorative to accessibility services.
        Icon(
            updateStatusIcon,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = MaterialTheme.quittrColors.accentSecondary
        )
    }
}
