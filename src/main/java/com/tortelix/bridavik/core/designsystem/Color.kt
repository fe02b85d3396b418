package com.tortelix.bridavik.core.designsystem

import androidx.compose.ui.graphics.Color

// Both theme colour sets are built once when the class loads and shared by every caller.

private val dark = BridavikPalette.Dark
private val light = BridavikPalette.Light

// Arguments are positional, so both calls must keep the same order. Dark derives its sixth
// colour from DeepSpace at 0.9 and its last from 0.5.
val darkQuittrSemanticColors: QuittrSemanticColors = QuittrSemanticColors(
    dark.background,
    // The third dark gradient stop is a literal, not a palette entry, so palette edits leave
    // it unchanged.
    listOf(dark.deepSpace, dark.surfaceStrong, Color(4281146217L)),
    dark.surface, dark.surfaceStrong, dark.surfaceMuted, dark.deepSpace.copy(alpha = 0.9f),
    dark.textPrimary, dark.textSecondary, dark.textMuted, dark.textDisabled,
    dark.primary, Color.White, dark.secondary, Color.White, dark.error, Color.White, dark.errorContainer,
    dark.success, dark.healthy, dark.warning, dark.info,
    dark.outline, dark.surfaceStrong, dark.outline,
    dark.glow, dark.star, dark.moonGlow, Color.Black.copy(alpha = 0.5f),
)

// Light derives the sixth colour from Surface at 0.94 and the last from 0.35. In the slot
// after SurfaceStrong, light repeats SurfaceStrong where dark repeats Outline.
val lightQuittrSemanticColors: QuittrSemanticColors = QuittrSemanticColors(
    light.background,
    // Light stops run top, base, bottom; the middle stop is the same Background passed as the
    // first argument.
    listOf(light.backgroundTop, light.background, light.backgroundBottom),
    light.surface, light.surfaceStrong, light.surfaceMuted, light.surface.copy(alpha = 0.94f),
    light.textPrimary, light.textSecondary, light.textMuted, light.textDisabled,
    light.primary, Color.White, light.secondary, Color.White, light.error, Color.White, light.errorContainer,
    light.success, light.healthy, light.warning, light.info,
    light.outline, light.surfaceStrong, light.surfaceStrong,
    light.glow, light.star, light.moonGlow, Color.Black.copy(alpha = 0.35f),
)
