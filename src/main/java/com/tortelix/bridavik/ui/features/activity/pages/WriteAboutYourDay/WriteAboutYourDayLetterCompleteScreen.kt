package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Content of the continue TextButton on the letter completion screen. */
@Composable
internal fun RowScope.LetterCompleteButtonContent() {
    // Only callable inside a RowScope; the 80%-alpha white text relies on the background behind it
    // for contrast.
    Text(
        "\u70b9\u51fb\u7ee7\u7eed",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
    )
}
