/*
 * Supplies the continue-button label as a RowScope composable lambda for a button's content slot.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 完成按钮的文字
 */
val continueButtonText: @Composable() RowScope.() -> Unit  = @Composable() fun RowScope.() {
    // Alpha 0.8 draws the white label at 80% opacity.
    Text(text = "点击继续", color = Color.White.copy(alpha = 0.8f), fontSize = 18.sp, fontWeight = FontWeight.Medium)
}
