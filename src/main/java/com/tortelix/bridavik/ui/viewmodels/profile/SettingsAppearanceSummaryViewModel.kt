/*
 * Exposes the stored theme mode and the chosen day and night theme IDs as flows taken unchanged
 * from the appearance preferences, for a settings summary.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import androidx.lifecycle.ViewModel

import com.tortelix.bridavik.core.preferences.api.AppearancePreferences

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class SettingsAppearanceSummaryViewModel @Inject constructor(
    appearancePreferences: AppearancePreferences
) : ViewModel() {
    val appThemeMode = appearancePreferences.appThemeModeFlow
    val selectedDayThemeId = appearancePreferences.selectedDayThemeIdFlow
    val selectedNightThemeId = appearancePreferences.selectedNightThemeIdFlow
}
