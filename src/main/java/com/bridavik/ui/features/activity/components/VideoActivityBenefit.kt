/*
 * Holds one benefit line: an emoji string and its text.
 */
package com.bridavik.ui.features.activity.components

data class VideoActivityBenefit(
    val emoji: String,
    val text: String,
)
