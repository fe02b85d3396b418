package com.tortelix.bridavik.ui.features.activity.pages.success_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 完成选项
 */
@Composable
private fun RowScope.completeButtonContent() {
    // Callable only inside a RowScope slot such as button content; 0.8 alpha dims the white text.
    Text(
        "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
