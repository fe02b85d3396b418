/*
 * Dagger factory for RetrofitBehaviorEpisodeActionChangesRemote. It keeps providers for the
 * behavior API service and the encrypted user preferences, resolves both on each get, and passes
 * them in that order to newInstance, which constructs a new remote every time.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitBehaviorEpisodeActionChangesRemote_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private RetrofitBehaviorEpisodeActionChangesRemote_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorEpisodeActionChangesRemote get() {
    // Raw providers return Object, so a mismatched binding shows up as ClassCastException here,
    // not when the code is compiled.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitBehaviorEpisodeActionChangesRemote_Factory create(Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitBehaviorEpisodeActionChangesRemote_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Direct construction path that takes finished instances instead of providers.
   */
  public static RetrofitBehaviorEpisodeActionChangesRemote newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorEpisodeActionChangesRemote(api, userPreferences);
  }
}
