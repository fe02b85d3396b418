/*
 * Draws a full-screen loading view with a centered spinner and a text label over a vertical
 * three-color gradient. The gradient colors come from the theme's screenGradientColor lookups, and
 * the spinner and label colors come from quittrColors, so the view follows the active theme. It
 * keeps no state and takes no callbacks, so callers show it by composing it and hide it by
 * removing it.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.screenGradientColor

/**
 * The caller's modifier comes before fillMaxSize in the chain, so callers can add to it, but the
 * box still fills all the space it is given.
 */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
    text: String = "正在加载..."
) {
    val colors = MaterialTheme.quittrColors

    // Indices 0, 1 and 2 are listed in order, so the first color sits at the top and the last at
    // the bottom.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.screenGradientColor(0),
                        MaterialTheme.screenGradientColor(1),
                        MaterialTheme.screenGradientColor(2)
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // No progress value is passed, so the indicator spins without end instead of showing a
            // fraction.
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = colors.accent,
                strokeWidth = 4.dp
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The titleMedium style is copied with only the size and weight changed, so its other
            // properties, such as the font family, still come from the theme.
            Text(
                text = text,
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
