package com.tortelix.bridavik.core.preferences.api

/**
 * Whether the app follows the system's dark setting or keeps the day or night theme.
 * storageValue is what AppPreferences writes; an unknown or missing value reads as System.
 */
enum class AppThemeMode(val storageValue: String) {
    System("system"),
    Light("light"),
    Dark("dark");

    fun resolveDarkTheme(systemDark: Boolean): Boolean = when (this) {
        System -> systemDark
        Light -> false
        Dark -> true
    }

    companion object {
        fun fromStorageValue(value: String?): AppThemeMode =
            entries.firstOrNull { it.storageValue == value } ?: System
    }
}
