package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.ui.graphics.Color

/**
 * Fixed color values for the paywall screens, each computed once when the class loads.
 */
object PaywallPalette {
    val BackgroundTop = Color(0xFFFBF8F3)
    val BackgroundBottom = Color(0xFFF1EBE1)
    val Surface = Color(0xFFFFFFFF)
    val InsightTintStart = Color(0xFFF3F8F4)
    val InsightTintEnd = Color(0xFFEDF5F0)
    val Primary = Color(0xFF4F9D7E)
    val PrimaryDeep = Color(0xFF3E8268)
    val PrimaryLight = Color(0xFF5FB590)
    val AccentCoral = Color(0xFFE0683A)
    val AccentHoney = Color(0xFFFCE7A8)
    val TextPrimary = Color(0xFF2A2E2C)
    val TextSecondary = Color(0xFF63696B)
    val TextMuted = Color(0xFF9AA09D)
    /**
     * OnPrimary is built from the same literal as Surface, so both getters return equal values
     * today. They are separate constants, and editing one leaves the other unchanged.
     */
    val OnPrimary = Color(0xFFFFFFFF)
    val Hairline = Color(0xFFE7E1D8)
    val CardBorder = Color(0xFFEDE7DD)
}
