package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.database.entities.Achievement

/**
 * 成就页 UI 状态。
 *
 * Counts and progress leave out the hidden achievements; achievements keeps the full list.
 * currentHealth is null until a health value has been evaluated, so the first one always is.
 */
data class AchievementUiState(
    val achievements: List<Achievement> = emptyList(),
    val unlockedCount: Int = 0,
    val totalCount: Int = 0,
    val progress: Float = 0f,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val newlyUnlocked: List<Achievement> = emptyList(),
    val currentHealth: Int? = null
)
