/*
 * Shared emoji and empty slot lambdas for the path screen, each held once at top level.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val flexedBicepsEmoji: @Composable () -> Unit = {
    Text("💪", fontSize = 20.sp)
}

internal val glowingStarEmoji: @Composable () -> Unit = {
    Text("🌟", fontSize = 20.sp)
}

/**
 * Draws nothing, for a slot that needs a lambda but should show no content.
 */
internal val emptyContent: @Composable () -> Unit = {}
