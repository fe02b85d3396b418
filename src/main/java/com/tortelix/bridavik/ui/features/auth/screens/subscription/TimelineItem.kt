package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.ui.graphics.Color
import w2.g_2

/**
 * icon may be null, yet iconTint must still be supplied.
 */
data class TimelineItem(
    val day: String,
    val title: String,
    val description: String,
    val icon: g_2?,
    val iconTint: Color
) : TimelineEntry
