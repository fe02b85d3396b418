package com.tortelix.bridavik.ui.features.activity.pages.SleepSound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// 取消按钮内容
@Composable
fun RowScope.CancelButtonContent() {

    // With no color given, Text falls back to the surrounding LocalContentColor.
    Text(
        text = "取消",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}
