/*
 * Builds Material 3 light and dark colour schemes from BridavikPalette and provides a composable
 * that applies a preset theme to a subtree. BridavikTheme chooses a preset, either the one passed
 * in or the registry's day or night default. It then tints the system bars from that preset's
 * scheme and publishes the preset's semantic colours through a composition local. Last, it hands
 * the preset's ColorScheme to MaterialTheme. Content below it reads the semantic colours through
 * MaterialTheme.quittrColors.
 */
package com.tortelix.bridavik.core.designsystem

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Dark Material roles mapped onto the dark palette. The "on" colours use textPrimary or
 * textSecondary rather than white, and inversePrimary takes the light palette's primary so inverse
 * surfaces stay in brand.
 */
val QuittrDarkColorScheme: ColorScheme = darkColorScheme(
    primary = BridavikPalette.Dark.primary,
    onPrimary = BridavikPalette.Dark.textPrimary,
    primaryContainer = BridavikPalette.Dark.surfaceStrong,
    onPrimaryContainer = BridavikPalette.Dark.textSecondary,
    inversePrimary = BridavikPalette.Light.primary,
    secondary = BridavikPalette.Dark.secondary,
    onSecondary = BridavikPalette.Dark.textPrimary,
    secondaryContainer = BridavikPalette.Dark.surfaceMuted,
    onSecondaryContainer = BridavikPalette.Dark.textSecondary,
    tertiary = BridavikPalette.Dark.error,
    onTertiary = BridavikPalette.Dark.textPrimary,
    tertiaryContainer = BridavikPalette.Dark.surfaceStrong,
    onTertiaryContainer = BridavikPalette.Dark.textSecondary,
    background = BridavikPalette.Dark.background,
    onBackground = BridavikPalette.Dark.textSecondary,
    surface = BridavikPalette.Dark.surface,
    onSurface = BridavikPalette.Dark.textPrimary,
    surfaceVariant = BridavikPalette.Dark.surfaceMuted,
    onSurfaceVariant = BridavikPalette.Dark.textMuted,
    surfaceTint = BridavikPalette.Dark.primary,
    inverseSurface = BridavikPalette.Dark.textSecondary,
    inverseOnSurface = BridavikPalette.Dark.deepSpace,
    error = BridavikPalette.Dark.error,
    onError = BridavikPalette.Dark.textPrimary,
    errorContainer = BridavikPalette.Dark.errorContainer,
    onErrorContainer = BridavikPalette.Dark.textPrimary,
    outline = BridavikPalette.Dark.outline,
    outlineVariant = BridavikPalette.Dark.surfaceStrong,
    scrim = Color.Black,
)

/**
 * Light counterpart of the dark scheme. Content on filled roles (primary, secondary, tertiary,
 * error) is plain white, and inversePrimary takes the dark palette's primary.
 */
val QuittrLightColorScheme: ColorScheme = lightColorScheme(
    primary = BridavikPalette.Light.primary,
    onPrimary = Color.White,
    primaryContainer = BridavikPalette.Light.surfaceStrong,
    onPrimaryContainer = BridavikPalette.Light.textPrimary,
    inversePrimary = BridavikPalette.Dark.primary,
    secondary = BridavikPalette.Light.secondary,
    onSecondary = Color.White,
    secondaryContainer = BridavikPalette.Light.surfaceMuted,
    onSecondaryContainer = BridavikPalette.Light.textPrimary,
    tertiary = BridavikPalette.Light.error,
    onTertiary = Color.White,
    tertiaryContainer = BridavikPalette.Light.errorContainer,
    onTertiaryContainer = BridavikPalette.Light.textPrimary,
    background = BridavikPalette.Light.background,
    onBackground = BridavikPalette.Light.textPrimary,
    surface = BridavikPalette.Light.surface,
    onSurface = BridavikPalette.Light.textPrimary,
    surfaceVariant = BridavikPalette.Light.surfaceMuted,
    onSurfaceVariant = BridavikPalette.Light.textMuted,
    surfaceTint = BridavikPalette.Light.primary,
    inverseSurface = BridavikPalette.Light.textPrimary,
    inverseOnSurface = BridavikPalette.Light.surface,
    error = BridavikPalette.Light.error,
    onError = Color.White,
    errorContainer = BridavikPalette.Light.errorContainer,
    onErrorContainer = BridavikPalette.Light.textPrimary,
    outline = BridavikPalette.Light.outline,
    outlineVariant = BridavikPalette.Light.surfaceStrong,
    scrim = Color.Black,
)

/**
 * Any read outside BridavikTheme throws IllegalStateException instead of silently falling back to
 * default colours. Because it is static, a new value recomposes the whole provided subtree.
 */
val LocalQuittrSemanticColors = staticCompositionLocalOf<QuittrSemanticColors> {
    error("No QuittrSemanticColors provided")
}

@Composable
fun BridavikTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    theme: QuittrPresetTheme? = null,
    content: @Composable () -> Unit,
) {
    // An explicit preset always wins, so darkTheme is only consulted when theme is null. A night
    // preset passed while the system is light still renders as night.
    val selectedTheme = theme ?: when {
        darkTheme -> QuittrThemeRegistry.defaultNightTheme
        else -> QuittrThemeRegistry.defaultDayTheme
    }

    val colorScheme = selectedTheme.colorScheme
    val semanticColors = selectedTheme.semanticColors

    // The view is needed both to skip the window work in previews and to reach the hosting
    // Activity window.
    val view = LocalView.current
    // In edit mode, as in a layout preview, there is no real Activity window to tint, so the bar
    // styling is skipped.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar colours follow any change
        // of preset on the next recomposition.
        SideEffect {
            // Tint the system bars to match the theme and pick light or dark bar icons.
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.background.toArgb()
            window.navigationBarColor = colorScheme.surface.toArgb()

            val controller = WindowCompat.getInsetsController(window, view)
            // Icon contrast is keyed to the chosen preset's isNight flag, not to darkTheme, so it
            // matches the colours actually applied.
            controller.isAppearanceLightStatusBars = !selectedTheme.isNight
            controller.isAppearanceLightNavigationBars = !selectedTheme.isNight
        }
    }

    // The semantic colours are provided outside MaterialTheme so that content and any composable
    // MaterialTheme wraps can both read them.
    CompositionLocalProvider(
        LocalQuittrSemanticColors provides semanticColors
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content
        )
    }
}

/**
 * Extension on the MaterialTheme object, so callers write MaterialTheme.quittrColors next to
 * MaterialTheme.colorScheme. It must be read inside composition.
 */
val MaterialTheme.quittrColors: QuittrSemanticColors
    @Composable
    get() = LocalQuittrSemanticColors.current
