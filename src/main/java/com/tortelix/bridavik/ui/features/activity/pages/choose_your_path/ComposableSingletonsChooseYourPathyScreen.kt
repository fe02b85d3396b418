package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * The emoji is drawn as text, so its size comes from fontSize (20sp).
 */
internal val `lambda$224565661`: @Composable () -> Unit = {
    Text("💪", fontSize = 20.sp)
}

internal val `lambda$1131854278`: @Composable () -> Unit = {
    Text("🌟", fontSize = 20.sp)
}

/**
 * Draws nothing. It fills a composable slot that must stay empty.
 */
internal val `lambda$-2008175920`: @Composable () -> Unit = {}
