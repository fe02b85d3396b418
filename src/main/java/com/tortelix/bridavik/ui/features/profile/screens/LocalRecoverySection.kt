package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.renderRestoreToThisDeviceButton() {
    Text(text = "恢复到此本机恢复点")
}

/**
 * Unlike the button labels here, this has no RowScope receiver, so it can be placed outside a Row.
 */
@Composable
fun renderConfirmRestoreText() {
    Text(text = "确认恢复本机数据")
}

@Composable
fun RowScope.renderConfirmRecoveryButton() {
    Text(text = "确认恢复")
}

@Composable
fun RowScope.renderCancelButton() {
    Text(text = "取消")
}

@Composable
fun RowScope.renderRereadRecoveryButton() {
    Text(text = "重新读取本机恢复点")
}
