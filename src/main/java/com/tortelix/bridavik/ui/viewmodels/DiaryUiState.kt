package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.database.entities.DiaryEntry

/**
 * UI状态数据类
 */
data class DiaryUiState(
    val diaries: List<DiaryEntry> = emptyList(),
    val isLoading: Boolean = true,
    val searchQuery: String = "",
    val errorMessage: String? = null
)
