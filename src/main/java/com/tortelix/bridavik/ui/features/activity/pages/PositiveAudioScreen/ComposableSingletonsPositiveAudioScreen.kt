/*
 * Shared composable lambdas: two emoji icons drawn at the same size, and an empty lambda for slots
 * that must draw nothing.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * 音乐图标
 */
val musicNoteIcon: @Composable() () -> Unit  = @Composable() fun() {
    Text(text = "🎵", fontSize = 20.sp)
}

/**
 * 大脑图标
 */
val brainIcon: @Composable() () -> Unit  = @Composable() fun() {
    // Uses the same 20.sp size as musicNoteIcon.
    Text(text = "🧠", fontSize = 20.sp)
}

/**
 * 空内容
 */
val emptyContent: @Composable() () -> Unit  = @Composable() fun()  {
}
