/*
 * Provides a RowScope label for a continue button, drawn in white at 80% opacity with 18sp
 * medium-weight text.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.continueButtonContent() {
    // The RowScope receiver limits calls to Row content, such as a Material3 Button's content
    // slot.
    Text(
        text = "点击继续",
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        color = Color.White.copy(alpha = 0.8f)
    )
}
