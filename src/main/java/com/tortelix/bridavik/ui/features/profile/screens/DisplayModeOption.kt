/*
 * Pairs a label with a HomeActivityDisplayMode, private to this file; enabled stays true unless a
 * caller passes false.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode

private data class DisplayModeOption(
    val label: String,
    val mode: HomeActivityDisplayMode,
    val enabled: Boolean = true,
)
