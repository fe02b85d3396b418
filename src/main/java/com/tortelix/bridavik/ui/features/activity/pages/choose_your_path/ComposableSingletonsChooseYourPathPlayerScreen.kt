/*
 * Keeps one shared back-arrow icon lambda for the player screen, reused by every caller rather
 * than recreated.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * AutoMirrored flips the arrow in right-to-left layouts, and accessibility services read the
 * contentDescription.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
}
