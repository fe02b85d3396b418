package com.tortelix.bridavik.ui.features.activity.pages.success_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Secondary 按钮：取消
 */
@Composable
private fun RowScope.secondaryButtonContent() {
    // With no color set, Text uses the enclosing content color.
    Text("取消", fontSize = 18.sp, fontWeight = FontWeight.Medium)
}

/**
 * Primary 按钮：完成
 */
@Composable
private fun RowScope.primaryButtonContent() {
    // White is fixed here, ignoring the enclosing content color.
    Text("完成", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium)
}
