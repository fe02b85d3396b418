package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.utils.preferences.AppPreferences;

import md.d_2;

/**
 * Creates a new AppLongTermChangeHorizonPreference on each get(); LongTermChangeRuntimeModule
 * binds it as LongTermChangeHorizonPreference.
 */
public final class AppLongTermChangeHorizonPreference_Factory implements d_2 {
  private final d_2 preferencesProvider;

  private AppLongTermChangeHorizonPreference_Factory(
      d_2 preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppLongTermChangeHorizonPreference get() {
    return newInstance((AppPreferences) preferencesProvider.get());
  }

  public static AppLongTermChangeHorizonPreference_Factory create(
      d_2 preferencesProvider) {
    return new AppLongTermChangeHorizonPreference_Factory(preferencesProvider);
  }

  /**
   * Builds one directly from AppPreferences, without going through the provider.
   */
  public static AppLongTermChangeHorizonPreference newInstance(AppPreferences preferences) {
    return new AppLongTermChangeHorizonPreference(preferences);
  }
}
