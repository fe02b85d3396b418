/*
 * Holds the activity ids clicked today and whether loading is in progress.
 */
package com.tortelix.bridavik.ui.viewmodels.activity

data class ActivityDailyClickUiState(
    val clickedTodayIds: Set<String> = emptySet(),
    val isLoading: Boolean = false
)
