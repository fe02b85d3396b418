package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Content of the continue TextButton on the completion screen. */
@Composable
internal fun RowScope.ButtonContent() {
    // RowScope receiver means this can only be called inside Row-scoped content such as a
    // TextButton body; text is 80% white.
    Text(
        "\u70b9\u51fb\u7ee7\u7eed",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
    )
}
