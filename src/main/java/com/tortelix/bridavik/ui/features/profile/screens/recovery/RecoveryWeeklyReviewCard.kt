/*
 * Fixed button labels for the weekly review card. Each is a RowScope composable that emits a
 * single Text and holds no state or click handling.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.changeOutlinedButton() {
    Text("更换")
}

@Composable
internal fun RowScope.declineTextButton() {
    Text("不接受")
}

@Composable
internal fun RowScope.continueButton() {
    Text("继续行动")
}

@Composable
internal fun RowScope.acceptButton() {
    Text("接受本周行动")
}

@Composable
internal fun RowScope.reloadOutlinedButton() {
    Text("重新加载")
}
