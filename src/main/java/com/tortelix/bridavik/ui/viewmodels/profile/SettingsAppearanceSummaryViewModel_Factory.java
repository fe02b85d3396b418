package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.core.preferences.api.AppearancePreferences;

import md.d_2;

public final class SettingsAppearanceSummaryViewModel_Factory implements d_2 {
  private final d_2 appearancePreferencesProvider;

  private SettingsAppearanceSummaryViewModel_Factory(
      d_2 appearancePreferencesProvider) {
    this.appearancePreferencesProvider = appearancePreferencesProvider;
  }

  @Override
  public SettingsAppearanceSummaryViewModel get() {
    // Builds a new view model per call; preferences of the wrong type throw ClassCastException
    // here.
    return newInstance((AppearancePreferences) appearancePreferencesProvider.get());
  }

  public static SettingsAppearanceSummaryViewModel_Factory create(
      d_2 appearancePreferencesProvider) {
    return new SettingsAppearanceSummaryViewModel_Factory(appearancePreferencesProvider);
  }

  /**
   * Direct construction path that skips d_2 entirely, for callers holding the preferences.
   */
  public static SettingsAppearanceSummaryViewModel newInstance(
      AppearancePreferences appearancePreferences) {
    return new SettingsAppearanceSummaryViewModel(appearancePreferences);
  }
}
