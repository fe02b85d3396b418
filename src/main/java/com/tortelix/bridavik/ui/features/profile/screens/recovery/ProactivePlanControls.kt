package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable fun renewOriginalConfirmContent() { Text("确认按原设置续期？") }

@Composable fun endPlanWarningContent() {
    Text("结束后不能恢复。这不会删除你的记录或账号，也不会把行为地图中的规律标记为不准确。")
}

/**
 * The RowScope receiver means these buttons can only be called inside a Row.
 */
@Composable fun RowScope.pauseRenewalButton() { Text("暂不续期") }

/**
 * endPlanLinkButton and endPlanTextAction show this same label, so rewording one leaves the others
 * unchanged.
 */
@Composable fun RowScope.endPlanButton() { Text("结束这项计划") }

@Composable fun RowScope.editPlanButton() { Text("编辑计划") }

/**
 * The 28-day term is also written into serverRevalidateContent; change both strings together.
 */
@Composable fun RowScope.keepRenewButton() { Text("保持并续期 28 天") }

@Composable fun RowScope.endPlanLinkButton() { Text("结束这项计划") }

@Composable fun RowScope.adjustRenewalButton() { Text("调整后续期") }

@Composable fun RowScope.keepPlanButton() { Text("保留计划") }

@Composable fun RowScope.pausePlanButton() { Text("暂停计划") }

@Composable fun RowScope.deliverFromThisDeviceButton() {
    Text("改由这台设备投递")
}

@Composable fun RowScope.confirmRenewalButton() { Text("确认续期") }

@Composable fun RowScope.endPlanTextAction() { Text("结束这项计划") }

@Composable fun confirmEndEarlyProtectionContent() { Text("确认结束提前保护计划？") }

@Composable fun serverRevalidateContent() {
    Text("服务器会重新校验当前依据、行动、授权和权益；只有含义未变化时才会创建新的 28 天期限。")
}

@Composable fun RowScope.confirmEndButton() { Text("确认结束") }
