/*
 * Shared label lambda for leaving the breathing exercise, held once at top level.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_breathing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * At 70% white and 16sp it is dimmer and smaller than the 18sp continue label, and its RowScope
 * receiver fits Row-scoped slots.
 */
internal val exitPracticeLabel: @Composable RowScope.() -> Unit = {
    Text(
        "退出练习", color = Color.White.copy(alpha = 0.7f),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
