/*
 * Provides two 20sp emoji labels and an empty composable that can fill the same no-argument
 * composable slot.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun handEmojiContent() {
    Text("✋", fontSize = 20.sp)
}

@Composable
fun smileEmojiContent() {
    Text("😊", fontSize = 20.sp)
}

@Composable
fun blankContent() {
    // 不显示任何内容
}
