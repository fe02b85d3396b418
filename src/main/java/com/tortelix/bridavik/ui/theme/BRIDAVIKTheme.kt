package com.tortelix.bridavik.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * The app theme as the forum list reads it: text colours of the current theme, the Material
 * typography, and the named font families.
 */
object BRIDAVIKTheme {
    val colors: BridavikThemeColors
        @Composable
        get() = BridavikThemeColors(BridavikTextColors(placeholder = MaterialTheme.quittrColors.textMuted))

    val typography: Typography
        @Composable @ReadOnlyComposable
        get() = MaterialTheme.typography

    val fonts: BridavikFonts = BridavikFonts
}

data class BridavikThemeColors(val text: BridavikTextColors)

data class BridavikTextColors(val placeholder: Color)

/** Named font families; the device's sans-serif face stands in for "awu". */
object BridavikFonts {
    val awu: FontFamily = FontFamily.SansSerif
}
