/*
 * Holds the check-in screen's state in one immutable value that the data class copy can change
 * field by field; the defaults describe a screen still loading, with nothing selected or
 * submitted.
 */
package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.domain.activity.DopamineActivity

/**
 * Selections are a Set of strings, so choosing the same one twice keeps one entry; catalog version
 * and mode id stay null until they are set.
 */
data class DopamineCheckinUiState(
    val selectedActivities: Set<String> = emptySet(),
    val naturalActivities: List<DopamineActivity> = emptyList(),
    val artificialActivities: List<DopamineActivity> = emptyList(),
    val isDetailedMode: Boolean = false,
    val catalogVersion: Int? = null,
    val catalogModeId: String? = null,
    val catalogUnavailable: Boolean = false,
    val hasActiveChallenge: Boolean = false,
    val hasAnyTodayFacts: Boolean = false,
    val hasCompletedCheckinToday: Boolean = false,
    val statusMessage: String? = null,
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val hasSubmitted: Boolean = false
)
