package com.tortelix.bridavik.ui.features.profile.components

import androidx.compose.ui.graphics.Color

/**
 * Fixed set of badge color values, exposed through one shared INSTANCE. The private constructor
 * keeps callers from making more instances.
 */
object SettingBadge {
    /**
     * Each value is computed once, when the class loads, by passing its literal through Color(Long).
     * The getters below return the stored result and never recompute it, so changing a literal
     * changes the color for every caller.
     */
    val green = Color(4281245283L)
    val blue = Color(4282090230L)
    val teal = Color(4279605900L)
    val amber = Color(4294093115L)
    val red = Color(4292891453L)
    val violet = Color(4285293567L)
    val pink = Color(4293224603L)
    val sky = Color(4281244630L)
    val slate = Color(4284773515L)
    /**
     * The Ios-prefixed values are a separate group from the plain names above. Pairs such as Blue
     * and IosBlue, or Green and IosGreen, hold different literals, so they are not
     * interchangeable.
     */
    val iosBlue = Color(4282813695L)
    val iosYellow = Color(4294625340L)
    val iosGreen = Color(4282173570L)
    val iosCommunityBlue = Color(4284134655L)
    val iosViolet = Color(4288704250L)
    val iosLightSlate = Color(4293323765L)
    val iosPink = Color(4294935220L)
    val iosWidgetBlue = Color(4286750975L)
    val iosAnnualSurvey = Color(4283804305L)
    val iosOrange = Color(4294615100L)
    val iosGray = Color(4288716970L)
    val iosRed = Color(4294922320L)
}
