/*
 * Describes one timeline entry by its day label, title, description, optional icon and tint,
 * usable wherever a TimelineEntry is expected.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class TimelineItem(
    val day: String,
    val title: String,
    val description: String,
    val icon: ImageVector?,
    val iconTint: Color
) : TimelineEntry
