package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver matches the Material3 Button content slot, so this can be passed there
 * directly.
 */
@Composable
private fun RowScope.continueButtonContent() {
    Text(
        text = "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
