package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Only the label is drawn here, so the caller has to supply the tap handling.
 */
@Composable
fun continueButton () {
    Text(
        text = "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
