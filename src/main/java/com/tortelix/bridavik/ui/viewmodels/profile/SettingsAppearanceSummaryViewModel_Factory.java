/*
 * Builds SettingsAppearanceSummaryViewModel from an AppearancePreferences Provider that create()
 * captures. Each get() call reads the Provider once, casts the value and delegates to
 * newInstance(), so a new view model is constructed per call.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.core.preferences.api.AppearancePreferences;

import dagger.internal.Provider;

public final class SettingsAppearanceSummaryViewModel_Factory implements dagger.internal.Factory {
  private final Provider appearancePreferencesProvider;

  private SettingsAppearanceSummaryViewModel_Factory(
      Provider appearancePreferencesProvider) {
    this.appearancePreferencesProvider = appearancePreferencesProvider;
  }

  @Override
  public SettingsAppearanceSummaryViewModel get() {
    // The cast throws ClassCastException if the Provider yields another type.
    return newInstance((AppearancePreferences) appearancePreferencesProvider.get());
  }

  public static SettingsAppearanceSummaryViewModel_Factory create(
      Provider appearancePreferencesProvider) {
    return new SettingsAppearanceSummaryViewModel_Factory(appearancePreferencesProvider);
  }

  /**
   * Direct construction path that skips Provider entirely, for callers holding the preferences.
   */
  public static SettingsAppearanceSummaryViewModel newInstance(
      AppearancePreferences appearancePreferences) {
    return new SettingsAppearanceSummaryViewModel(appearancePreferences);
  }
}
