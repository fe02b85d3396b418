package com.tortelix.bridavik.core.designsystem

import androidx.compose.material3.ColorScheme

/** Theme catalog entry: its color scheme and semantic colors. */
data class QuittrPresetTheme(
    val id: String,
    val displayName: String,
    val isNight: Boolean,
    val colorScheme: ColorScheme,
    val semanticColors: QuittrSemanticColors,
)
