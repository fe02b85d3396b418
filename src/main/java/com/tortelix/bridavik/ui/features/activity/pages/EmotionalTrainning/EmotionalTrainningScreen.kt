package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun placeholderContent() {}

/**
 * Emoji are drawn as Text, so the 20 sp fontSize sets their size.
 */
@Composable
fun smileEmojiIcon () {
    Text(
        text = "😊",
        fontSize = 20.sp
    )
}

@Composable
fun handEmojiIcon () {
    Text(
        text = "✋",
        fontSize = 20.sp
    )
}
