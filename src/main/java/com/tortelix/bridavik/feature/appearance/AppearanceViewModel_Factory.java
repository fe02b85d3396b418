package com.tortelix.bridavik.feature.appearance;

import com.tortelix.bridavik.core.preferences.api.AppearancePreferences;

import md.d_2;

/**
 * Builds AppearanceViewModel from one preferences source. Instances come only from create.
 */
public final class AppearanceViewModel_Factory implements d_2 {
  private final d_2 appearancePreferencesProvider;

  private AppearanceViewModel_Factory(
      d_2 appearancePreferencesProvider) {
    this.appearancePreferencesProvider = appearancePreferencesProvider;
  }

  @Override
  public AppearanceViewModel get() {
    // Each call builds a new view model and fetches the preferences again.
    return newInstance((AppearancePreferences) appearancePreferencesProvider.get());
  }

  public static AppearanceViewModel_Factory create(
      d_2 appearancePreferencesProvider) {
    return new AppearanceViewModel_Factory(appearancePreferencesProvider);
  }

  public static AppearanceViewModel newInstance(AppearancePreferences appearancePreferences) {
    return new AppearanceViewModel(appearancePreferences);
  }
}
