package com.tortelix.bridavik.utils.preferences

import com.tortelix.bridavik.core.preferences.api.AppearanceThemeIds

/**
 * Exposes the day and night theme id sets and maps a stored theme id to one of them. Both
 * resolvers return a non-null id.
 */
object AppThemeSelection {
    /**
     * The default day theme is the calm green id, the same value as CALM_GREEN_DAY_THEME_ID, not
     * the "day_default" id.
     */
    const val DEFAULT_DAY_THEME_ID = "day_calm_green"
    const val CLEAR_BLUE_DAY_THEME_ID = "day_clear_blue"
    const val DEFAULT_NIGHT_THEME_ID = "night_default"
    const val CALM_GREEN_DAY_THEME_ID = "day_calm_green"
    const val WARM_DAY_THEME_ID = "day_default"
    const val OBSIDIAN_NIGHT_THEME_ID = "night_obsidian"
    const val LOW_BLUE_NIGHT_THEME_ID = "night_low_blue"

    // Both sets are read once, when the object loads, and the getters return those same
    // instances every time.
    val dayThemeIds: Set<String> = AppearanceThemeIds.INSTANCE.dayThemeIds
    val nightThemeIds: Set<String> = AppearanceThemeIds.INSTANCE.nightThemeIds

    // Falls back to the default day theme for unknown ids.
    fun resolveDayThemeId(themeId: String?): String {
        // The result is never null: either the given id (null is mapped before returning) or the
        // day default.
        if (themeId in dayThemeIds) {
            return themeId ?: ""
        }
        return DEFAULT_DAY_THEME_ID
    }

    // Falls back to the default night theme for unknown ids.
    fun resolveNightThemeId(themeId: String?): String {
        // The same rule as the day resolver, with the night default as the fallback.
        if (themeId in nightThemeIds) {
            return themeId ?: ""
        }
        return DEFAULT_NIGHT_THEME_ID
    }
}
