package com.tortelix.bridavik.feature.appearance

import androidx.lifecycle.ViewModel
import com.tortelix.bridavik.core.designsystem.QuittrPresetTheme
import com.tortelix.bridavik.core.designsystem.QuittrThemeRegistry
import com.tortelix.bridavik.core.preferences.api.AppThemeMode
import com.tortelix.bridavik.core.preferences.api.AppearancePreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes appearance preferences to the appearance destination.
 */
@HiltViewModel
class AppearanceViewModel @Inject constructor(
    private val appearancePreferences: AppearancePreferences,
) : ViewModel() {

    /** Current appearance mode. */
    val appThemeMode: StateFlow<AppThemeMode> =
        appearancePreferences.appThemeModeFlow

    /** Selected light/day preset identifier. */
    val selectedDayThemeId: StateFlow<String> =
        appearancePreferences.selectedDayThemeIdFlow

    /** Selected dark/night preset identifier. */
    val selectedNightThemeId: StateFlow<String> =
        appearancePreferences.selectedNightThemeIdFlow

    /** Light-mode presets for the selector UI. */
    val dayThemes: List<QuittrPresetTheme> =
        QuittrThemeRegistry.dayThemes

    /** Dark-mode presets for the selector UI. */
    val nightThemes: List<QuittrPresetTheme> =
        QuittrThemeRegistry.nightThemes

    /** Persists the selected appearance mode. */
    fun setAppThemeMode(mode: AppThemeMode) {
        // Writes straight through with no checks; this class keeps no copy, so the UI sees the
        // change only through appThemeModeFlow.
        appearancePreferences.appThemeMode = mode
    }

    /** Persists the selected light/day appearance preset. */
    fun setSelectedDayThemeId(themeId: String) {
        // themeId is stored as given and is not checked against dayThemes.
        appearancePreferences.selectedDayThemeId = themeId
    }

    /** Persists the selected dark/night appearance preset. */
    fun setSelectedNightThemeId(themeId: String) {
        // themeId is stored as given and is not checked against nightThemes.
        appearancePreferences.selectedNightThemeId = themeId
    }
}
