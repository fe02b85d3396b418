/*
 * Emoji and empty placeholders for the thought-control screen, each a small inlined composable.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private inline fun invokeTargetIcon() = Text(
    text = "🎯",
    fontSize = 20.sp,
)

/**
 * Composes nothing and returns Unit, for slots that must be filled but show no content.
 */
@Composable
private inline fun invokeEmptyContent() = Unit

@Composable
private inline fun invokeBrainIcon() = Text(
    text = "🧠",
    fontSize = 20.sp,
)
