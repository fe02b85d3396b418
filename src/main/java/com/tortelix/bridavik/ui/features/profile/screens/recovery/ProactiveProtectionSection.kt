package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.ProactiveProtectionCard() {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("提前保护", style = (MaterialTheme.typography.h))
        Text("还在学习你的记录；证据足够可靠前，不会把普通时段当作个性化提醒。")
    }
}

@Composable
internal fun RowScope.openProtectionMomentButton() {
    Text("打开保护时刻")
}

@Composable
internal fun RowScope.confirmTransferButton() {
    Text("确认转移")
}

@Composable
internal fun RowScope.cancelTransferButton() {
    Text("取消")
}

@Composable
internal fun transferDialogTitle() {
    Text("改由这台设备投递？")
}

@Composable
internal fun transferDialogText() {
    // Copy states the transfer order: the server revokes the old device's unstarted reminders
    // first, then binds later ones here, and the old device won't resend.
    Text("服务器会撤销旧设备尚未开始的提醒，再把后续提醒绑定到这台设备；旧设备不会补发。")
}
