package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.utils.preferences.HomeTimePreferences;

import di.Provider2;

/**
 * Builds HomeTimeVisibilityViewModel. Each get() asks the provider again rather than caching.
 */
public final class HomeTimeVisibilityViewModel_Factory implements Provider2 {
  private final Provider2 preferencesProvider;

  private HomeTimeVisibilityViewModel_Factory(
      Provider2 preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomeTimeVisibilityViewModel get() {
    // Throws ClassCastException if the provider yields something other than HomeTimePreferences.
    return newInstance((HomeTimePreferences) preferencesProvider.get());
  }

  public static HomeTimeVisibilityViewModel_Factory create(
      Provider2 preferencesProvider) {
    return new HomeTimeVisibilityViewModel_Factory(preferencesProvider);
  }

  public static HomeTimeVisibilityViewModel newInstance(HomeTimePreferences preferences) {
    return new HomeTimeVisibilityViewModel(preferences);
  }
}
