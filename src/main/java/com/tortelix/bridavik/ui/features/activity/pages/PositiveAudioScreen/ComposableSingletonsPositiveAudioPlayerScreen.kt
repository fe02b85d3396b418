/*
 * Supplies the cancel-button label as a RowScope composable lambda for a button's content slot.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 取消按钮文字
 */
val cancelButtonText: @Composable() RowScope.() -> Unit  = @Composable() fun RowScope.() {
    // With no color argument, Text takes the surrounding content color.
    Text(text = "取消", fontSize = 18.sp, fontWeight = FontWeight.Medium)
}
