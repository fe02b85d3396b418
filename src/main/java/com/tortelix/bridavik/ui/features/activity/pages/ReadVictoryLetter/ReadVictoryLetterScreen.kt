package com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * RowScope receiver restricts calls to a Row, such as button content.
 */
@Composable
fun RowScope.buttonContent() {
    Text(text = "师兄，你真棒", fontWeight = FontWeight.f)
}
