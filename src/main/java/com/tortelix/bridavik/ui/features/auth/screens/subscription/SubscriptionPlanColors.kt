package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.ui.graphics.Color

/**
 * Package-private color values for the subscription plan UI, kept apart from PaywallPalette. Names
 * such as Primary and TextPrimary appear in both classes with different literals, so changing one
 * class never affects the other.
 */
internal object SubscriptionPlanColors {
    val Primary = Color(0xFF3B7834)
    val ButtonStart = Color(0xFF4C873D)
    val ButtonEnd = Color(0xFF48823A)
    val CardSurface = Color(0xFFFAFBF9)
    val BadgeBackground = Color(0xFFEAF3E8)
    val TextPrimary = Color(0xFF161A17)
    val TextSecondary = Color(0xFF686E6C)
    val TextMuted = Color(0xFFA8AAA8)
    val RadioUnselected = Color(0xFFA59E96)
    val Border = Color(0xFFE8E4DF)
    val Disabled = Color(0xFFA8B7A8)
}
