package com.tortelix.bridavik.core.preferences.api;

import te.c1_2;

/**
 * Each setting is exposed as a current value, a c1_2 flow and a setter.
 */
public interface AppearancePreferences {
    AppThemeMode getAppThemeMode();

    c1_2 getAppThemeModeFlow();

    String getSelectedDayThemeId();

    c1_2 getSelectedDayThemeIdFlow();

    String getSelectedNightThemeId();

    c1_2 getSelectedNightThemeIdFlow();

    void setAppThemeMode(AppThemeMode appThemeMode);

    void setSelectedDayThemeId(String themeId);

    void setSelectedNightThemeId(String themeId);
}
