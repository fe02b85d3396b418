/*
 * Builds HomeTimeVisibilityViewModel instances for Dagger from one provider. get takes the
 * preferences from that provider and passes them through newInstance to the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.utils.preferences.HomeTimePreferences;

import dagger.internal.Provider;

public final class HomeTimeVisibilityViewModel_Factory implements dagger.internal.Factory {
  /**
   * The provider is untyped, so get casts its value to HomeTimePreferences. A wrong type fails
   * only when get is called.
   */
  private final Provider preferencesProvider;

  private HomeTimeVisibilityViewModel_Factory(
      Provider preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomeTimeVisibilityViewModel get() {
    return newInstance((HomeTimePreferences) preferencesProvider.get());
  }

  public static HomeTimeVisibilityViewModel_Factory create(
      Provider preferencesProvider) {
    // Each call builds a new factory and does not check the argument for null.
    return new HomeTimeVisibilityViewModel_Factory(preferencesProvider);
  }

  public static HomeTimeVisibilityViewModel newInstance(HomeTimePreferences preferences) {
    return new HomeTimeVisibilityViewModel(preferences);
  }
}
