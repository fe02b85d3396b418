/*
 * Dagger factory for RetrofitPersonalMapRepository, which is built from the behavior data API
 * service and encrypted user preferences. create() stores the two providers in the private
 * constructor. Each get() resolves both providers and calls newInstance(), which constructs a
 * fresh repository on every call.
 */
package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitPersonalMapRepository_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private RetrofitPersonalMapRepository_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitPersonalMapRepository get() {
    // The API provider must come first and the preferences provider second; swapping them in
    // create() still compiles but fails at this cast.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitPersonalMapRepository_Factory create(
      Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitPersonalMapRepository_Factory(apiProvider, userPreferencesProvider);
  }

  public static RetrofitPersonalMapRepository newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitPersonalMapRepository(api, userPreferences);
  }
}
