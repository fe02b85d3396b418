/*
 * Holds one palette as named color roles for backgrounds, text, accents, status and decoration,
 * with no logic of its own.
 */
package com.tortelix.bridavik.core.designsystem

import androidx.compose.ui.graphics.Color

/**
 * As a data class, palettes with equal colors compare equal, and copy() can derive a variant;
 * screenGradient's length is unchecked, so empty or one-color lists are accepted.
 */
data class QuittrSemanticColors(
    val screenBackground: Color,
    val screenGradient: List<Color>,
    val cardBackground: Color,
    val cardStrongBackground: Color,
    val surfaceMuted: Color,
    val topAppBarBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textMuted: Color,
    val textDisabled: Color,
    val accent: Color,
    val onAccent: Color,
    val accentSecondary: Color,
    val onAccentSecondary: Color,
    val danger: Color,
    val onDanger: Color,
    val dangerContainer: Color,
    val success: Color,
    val healthy: Color,
    val warning: Color,
    val info: Color,
    val outline: Color,
    val outlineMuted: Color,
    val disabledContainer: Color,
    val glow: Color,
    val star: Color,
    val moonGlow: Color,
    val overlayScrim: Color,
)
