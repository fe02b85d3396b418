/*
 * Exposes the day and night theme id sets and maps a requested theme id to one that exists. Both
 * sets are copied from AppearanceThemeIds when the class loads, and both resolve methods check
 * membership against them.
 */
package com.tortelix.bridavik.utils.preferences;

import com.tortelix.bridavik.core.preferences.api.AppearanceThemeIds;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class AppThemeSelection {
    private static final Set<String> dayThemeIds;
    private static final Set<String> nightThemeIds;
    public static final int $stable = 0;
    public static final AppThemeSelection INSTANCE = new AppThemeSelection();
    /**
     * This has the same value as CALM_GREEN_DAY_THEME_ID, so calm green is the day fallback;
     * WARM_DAY_THEME_ID is the one holding "day_default".
     */
    public static final String DEFAULT_DAY_THEME_ID = "day_calm_green";
    public static final String CLEAR_BLUE_DAY_THEME_ID = "day_clear_blue";
    public static final String DEFAULT_NIGHT_THEME_ID = "night_default";
    public static final String CALM_GREEN_DAY_THEME_ID = "day_calm_green";
    public static final String WARM_DAY_THEME_ID = "day_default";
    public static final String OBSIDIAN_NIGHT_THEME_ID = "night_obsidian";
    public static final String LOW_BLUE_NIGHT_THEME_ID = "night_low_blue";

    static {
        // The sets are read once at class load and then shared by the getters and both resolve
        // methods.
        AppearanceThemeIds ids = AppearanceThemeIds.INSTANCE;
        dayThemeIds = ids.getDayThemeIds();
        nightThemeIds = ids.getNightThemeIds();
    }
    
    private AppThemeSelection() {
        super();
    }
    
    public final Set<String> getDayThemeIds() {
        return dayThemeIds;
    }
    
    public final Set<String> getNightThemeIds() {
        return nightThemeIds;
    }
    
    // Falls back to the default day theme for unknown ids.
    public static String resolveDayThemeId(java.lang.String themeId) {
        // Matching is exact membership. A null id passes only if the set itself holds null, and
        // then an empty string is returned rather than null.
        if (CollectionsKt.contains(dayThemeIds, themeId)) {
            return themeId == null ? "" : themeId;
        }
        return DEFAULT_DAY_THEME_ID;
    }
    
    // Falls back to the default night theme for unknown ids.
    public static String resolveNightThemeId(java.lang.String themeId) {
        // A day id passed here gets DEFAULT_NIGHT_THEME_ID unless the night set also contains it.
        if (CollectionsKt.contains(nightThemeIds, themeId)) {
            return themeId == null ? "" : themeId;
        }
        return DEFAULT_NIGHT_THEME_ID;
    }
}
