package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver means this can only be called inside a Row content lambda, such as a
 * Button's; the label is fixed text.
 */
@Composable
private inline fun RowScope.invokeTextButton() = Text(
    text = "点击继续",
    color = Color.White.copy(alpha = 0.8f),
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
)
