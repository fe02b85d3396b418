package com.tortelix.bridavik.ui.features.profile.screens.websiteblocker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver means this can only be called inside a Row-scoped slot, such as a Button's
 * content.
 */
@Composable
fun RowScope.OpenSystemSettingsButtonText() {
    Text("去系统开启 [AI屏蔽器增强]")
}

@Composable
fun RowScope.SettingsButtonText() {
    Text("去设置", fontSize = 13.sp)
}
