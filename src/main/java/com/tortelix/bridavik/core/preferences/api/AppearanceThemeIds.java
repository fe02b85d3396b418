/*
 * Holds the string ids of three day and three night appearance themes as constants. It exposes
 * them, grouped into a day set and a night set, through one shared instance.
 */
package com.tortelix.bridavik.core.preferences.api;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AppearanceThemeIds {
    public static final String CALM_GREEN_DAY_THEME_ID = "day_calm_green";
    public static final String CLEAR_BLUE_DAY_THEME_ID = "day_clear_blue";
    /**
     * This is the same string as the calm green id rather than a separate theme, so it adds no
     * fourth member to the day set.
     */
    public static final String DEFAULT_DAY_THEME_ID = "day_calm_green";
    public static final String DEFAULT_NIGHT_THEME_ID = "night_default";
    public static final String LOW_BLUE_NIGHT_THEME_ID = "night_low_blue";
    public static final String OBSIDIAN_NIGHT_THEME_ID = "night_obsidian";
    public static final String WARM_DAY_THEME_ID = "day_default";
    public static final AppearanceThemeIds INSTANCE = new AppearanceThemeIds();
    /**
     * The literal and the calm green constant are equal strings, so a membership check on either
     * gives the same answer.
     */
    private static final Set<String> dayThemeIds = SetsKt.setOf(new String[]{"day_calm_green", WARM_DAY_THEME_ID, CLEAR_BLUE_DAY_THEME_ID});
    private static final Set<String> nightThemeIds = SetsKt.setOf(new String[]{DEFAULT_NIGHT_THEME_ID, OBSIDIAN_NIGHT_THEME_ID, LOW_BLUE_NIGHT_THEME_ID});

    private AppearanceThemeIds() {
    }

    public final Set<String> getDayThemeIds() {
        return dayThemeIds;
    }

    public final Set<String> getNightThemeIds() {
        return nightThemeIds;
    }
}
