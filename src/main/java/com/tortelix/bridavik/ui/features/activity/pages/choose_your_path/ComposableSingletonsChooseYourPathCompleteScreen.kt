/*
 * Holds the completion screen's continue label as a top-level val, so every caller shares one
 * lambda instance instead of building a new one.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets it fill a Row-scoped slot, such as a Material3 Button's content, in
 * white at 80% opacity.
 */
internal val continueLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
