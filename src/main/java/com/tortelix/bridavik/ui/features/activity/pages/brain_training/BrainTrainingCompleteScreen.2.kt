package com.tortelix.bridavik.ui.features.activity.pages.brain_training

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver means this can only be called inside a Row-scoped lambda, such as a
 * button's content slot.
 */
@Composable
fun RowScope.continueButtonContent() {
    // copy(.8f) sets alpha to 0.8, so the label draws as 80% opaque white.
    Text(
        text = "点击继续",
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        color = Color.White.copy(.8f)
    )
}
