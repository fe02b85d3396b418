package com.tortelix.bridavik.feature.appearance

import com.tortelix.bridavik.core.designsystem.QuittrPresetTheme
import com.tortelix.bridavik.core.preferences.api.AppThemeMode

/**
 * UI state exposed by the appearance destination.
 */
data class AppearanceUiState(
    /** Current appearance-mode preference. */
    val selectedMode: AppThemeMode,

    /** Selected day-preset identifier. */
    val selectedDayThemeId: String,

    /** Selected night-preset identifier. */
    val selectedNightThemeId: String,

    /** Day-mode presets available to the view. */
    val dayThemes: List<QuittrPresetTheme>,

    /** Night-mode presets available to the view. */
    val nightThemes: List<QuittrPresetTheme>,
)
