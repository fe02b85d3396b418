package com.tortelix.bridavik.ui.features.appdata.permissions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * RowScope receiver limits this to a Button's content slot; 14.sp matches gotItButtonContent.
 */
@Composable
private fun RowScope.openManagerButtonContent() {
    Text("打开手机管家", fontSize = 14.sp)
}

@Composable
private fun RowScope.gotItButtonContent() {
    Text("我知道了", fontSize = 14.sp)
}

@Composable
private fun ColumnScope.miuiWarningCardContent() {
    val c = MaterialTheme.colorScheme
    // Drawn in the theme's error color so the warning reads apart from body text.
    Text(
        text = "⚠️ 小米MIUI系统会自动关闭无障碍权限，请严格按照以下步骤设置：",
        modifier = Modifier.padding(12.dp),
        color = c.error,
        fontSize = 14.sp
    )
}
