package com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Label of the text button on the video completion screen.
 */
@Composable fun RowScope.ScientificSelfDisciplineVideoCompleteScreenButtonLabel() {
    // As a RowScope extension this can only be called from a Row-scoped lambda; text is white at
    // 80% opacity.
    Text(text = "继续行动",
    color = Color.White.copy(alpha = .8f),
    fontSize = 18.sp,
    fontWeight = FontWeight.e)
}
