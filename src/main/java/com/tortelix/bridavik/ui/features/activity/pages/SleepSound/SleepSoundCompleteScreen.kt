package com.tortelix.bridavik.ui.features.activity.pages.SleepSound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver limits this to Row content, such as a Button's content lambda.
 */
@Composable
fun RowScope.ContinueButtonContent() {

    // White at 0.8 alpha renders the label slightly translucent.
    Text(
        text = "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}
