/*
 * Holds fixed per-activity settings: identifiers, a fallback title, a progress label and the
 * Compose colors for drawing.
 */
package com.bridavik.ui.features.activity.components

import androidx.compose.ui.graphics.Color

data class VideoActivityIntroSpec(
    val activityId: String,
    val logTag: String,
    val defaultTitle: String,
    val progressLabel: String,
    val gradientColors: List<Color>,
    val contentColor: Color
)
