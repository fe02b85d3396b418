package com.tortelix.bridavik

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.tortelix.bridavik.core.designsystem.quittrColors

/*
 * Shortcuts on MaterialTheme that screens use for the current theme's screen gradient (three
 * stops, top to bottom) and for text tints.
 */

@Composable
fun MaterialTheme.getScreenGradientColor(index: Int): Color = quittrColors.screenGradient[index]

@Composable
fun MaterialTheme.screenGradientColor(index: Int): Color = getScreenGradientColor(index)

@Composable
fun MaterialTheme.backgroundGradientColor(index: Int): Color = getScreenGradientColor(index)

@Composable
fun MaterialTheme.quittrGradientColor(index: Int): Color = getScreenGradientColor(index)

val MaterialTheme.backgroundGradientTop: Color
    @Composable get() = getScreenGradientColor(0)

val MaterialTheme.backgroundGradientMiddle: Color
    @Composable get() = getScreenGradientColor(1)

val MaterialTheme.backgroundGradientBottom: Color
    @Composable get() = getScreenGradientColor(2)

val MaterialTheme.backgroundGradientStart: Color
    @Composable get() = getScreenGradientColor(0)

val MaterialTheme.backgroundGradientEnd: Color
    @Composable get() = getScreenGradientColor(2)

/** Primary text color at the given alpha. */
@Composable
fun MaterialTheme.textColorWithAlpha(alpha: Float): Color = quittrColors.textPrimary.copy(alpha = alpha)

@Composable
fun MaterialTheme.contentColorWithAlpha(alpha: Float): Color = textColorWithAlpha(alpha)

/** Secondary text color at the given alpha. */
@Composable
fun MaterialTheme.quittrTextSecondary(alpha: Float): Color = quittrColors.textSecondary.copy(alpha = alpha)
