/*
 * Pairs a card title with a solid color and a Brush background, which allows gradients.
 */
package com.tortelix.bridavik.ui.features.course.screens

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class FeatureCard(
    val title: String,
    val color: Color,
    val backgroundColor: Brush
)
