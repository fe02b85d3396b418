/*
 * Supplies the continue label for the success screen. It is white at 80% opacity, so it needs a
 * dark or colored background, and it must be called inside a Row-like scope.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.continueButton() {
    Text(
        text = "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
