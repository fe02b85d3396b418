package com.tortelix.bridavik.core.preferences.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Each setting is exposed as a current value, a StateFlow and a setter.
 */
interface AppearancePreferences {
    var appThemeMode: AppThemeMode

    val appThemeModeFlow: StateFlow<AppThemeMode>

    var selectedDayThemeId: String

    val selectedDayThemeIdFlow: StateFlow<String>

    var selectedNightThemeId: String

    val selectedNightThemeIdFlow: StateFlow<String>
}
