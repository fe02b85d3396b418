/*
 * Holds an insight card's text lines plus flags for showing retry and confirmation.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

data class PersonalInsightCardModel(
    val lines: List<String>,
    val showRetry: Boolean,
    val showConfirmation: Boolean
)
