package com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * RowScope receiver means callers must be inside a Row; Material3 button content lambdas provide
 * one.
 */
@Composable
fun RowScope.textButtonContent() {
    Text(
        "点击继续",
        color = Color.c(0.8f, Color.e),
        fontSize = 18.sp,
        fontWeight = FontWeight.e,
    )
}
