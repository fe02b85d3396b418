package com.tortelix.bridavik.ui.features.activity.pages.success_story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun starLabelContent() = Text("🌟", fontSize = 20.sp)

@Composable
private fun emojiLabelContent() = Text("💪", fontSize = 20.sp)

/**
 * Draws nothing; fits a composable slot that should stay empty.
 */
@Composable
private fun emptyContent() {
}
