/*
 * Holds just the stage name shown in the home recovery pill.
 */
package com.tortelix.bridavik.ui.features.home.sections

data class HomeRecoveryStage(
    val displayName: String,
)
