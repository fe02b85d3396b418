package com.tortelix.bridavik.core.designsystem

import app.coroutines.e1_2

/** Theme catalog entry: its color scheme and semantic colors. */
data class QuittrPresetTheme(
    val id: String,
    val displayName: String,
    val isNight: Boolean,
    val colorScheme: e1_2,
    val semanticColors: QuittrSemanticColors,
)
