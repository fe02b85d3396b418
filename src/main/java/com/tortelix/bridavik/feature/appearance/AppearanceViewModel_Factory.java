/*
 * Dagger factory for AppearanceViewModel, whose only dependency is AppearancePreferences; get
 * resolves the provider on each call and builds a new view model through newInstance.
 */
package com.tortelix.bridavik.feature.appearance;

import com.tortelix.bridavik.core.preferences.api.AppearancePreferences;

import dagger.internal.Provider;

public final class AppearanceViewModel_Factory implements dagger.internal.Factory {
  private final Provider appearancePreferencesProvider;

  private AppearanceViewModel_Factory(
      Provider appearancePreferencesProvider) {
    this.appearancePreferencesProvider = appearancePreferencesProvider;
  }

  @Override
  public AppearanceViewModel get() {
    // The raw provider's value is cast, so any other bound type throws ClassCastException.
    return newInstance((AppearancePreferences) appearancePreferencesProvider.get());
  }

  public static AppearanceViewModel_Factory create(
      Provider appearancePreferencesProvider) {
    return new AppearanceViewModel_Factory(appearancePreferencesProvider);
  }

  /**
   * Direct construction path, usable without a provider.
   */
  public static AppearanceViewModel newInstance(AppearancePreferences appearancePreferences) {
    return new AppearanceViewModel(appearancePreferences);
  }
}
