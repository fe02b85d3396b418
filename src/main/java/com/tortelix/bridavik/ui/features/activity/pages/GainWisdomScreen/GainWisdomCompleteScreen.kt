package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only callable inside a Row's content, because of the RowScope receiver.
 */
@Composable
private fun RowScope.ContinueButton() {
    Text(
        "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
