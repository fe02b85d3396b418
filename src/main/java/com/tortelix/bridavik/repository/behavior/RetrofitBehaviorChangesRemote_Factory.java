/*
 * Dagger factory for RetrofitBehaviorChangesRemote, which needs the behavior API service and
 * encrypted user preferences. create captures both providers, and every get resolves them again
 * and hands them to newInstance, which calls the constructor, so the factory keeps no remote of
 * its own.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitBehaviorChangesRemote_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private RetrofitBehaviorChangesRemote_Factory(Provider apiProvider, Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorChangesRemote get() {
    // Both providers are read on each call, and either cast throws ClassCastException if its
    // binding's type differs.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitBehaviorChangesRemote_Factory create(Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitBehaviorChangesRemote_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Builds the remote directly from instances, with no provider lookups.
   */
  public static RetrofitBehaviorChangesRemote newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorChangesRemote(api, userPreferences);
  }
}
