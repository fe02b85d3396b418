/*
 * An immutable entry of emoji, text and an optional title that defaults to null, usable wherever a
 * TimelineEntry is expected.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

data class InsightItem(
    val emoji: String,
    val text: String,
    val title: String? = null
) : TimelineEntry
