/*
 * Turns an AppPreferences provider into AppLongTermChangeHorizonPreference objects. get() resolves
 * the provider anew on each call and delegates to newInstance, so having one instance depends only
 * on the singleton binding in LongTermChangeRuntimeModule.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class AppLongTermChangeHorizonPreference_Factory implements dagger.internal.Factory {
  private final Provider preferencesProvider;

  private AppLongTermChangeHorizonPreference_Factory(
      Provider preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppLongTermChangeHorizonPreference get() {
    return newInstance((AppPreferences) preferencesProvider.get());
  }

  public static AppLongTermChangeHorizonPreference_Factory create(
      Provider preferencesProvider) {
    return new AppLongTermChangeHorizonPreference_Factory(preferencesProvider);
  }

  public static AppLongTermChangeHorizonPreference newInstance(AppPreferences preferences) {
    return new AppLongTermChangeHorizonPreference(preferences);
  }
}
