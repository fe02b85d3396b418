/*
 * Screen state for selectable apps; the defaults give an empty, not-loading, error-free list.
 */
package com.tortelix.bridavik.ui.viewmodels.app

data class SelectableAppsUiState(
    val apps: List<AppDataViewModel.AppUsageData> = emptyList(),
    val isLoading: Boolean = false,
    val loadAttempted: Boolean = false,
    val errorMessage: String? = null
)
