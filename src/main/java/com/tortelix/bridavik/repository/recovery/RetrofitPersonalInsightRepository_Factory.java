/*
 * Dagger factory that builds a RetrofitPersonalInsightRepository from a behavior data API service
 * and encrypted user preferences. The constructor is private, so callers get the factory from
 * create(). Each get() pulls both dependencies from their providers and hands them to
 * newInstance(), which returns a new repository every time.
 */
package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitPersonalInsightRepository_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private RetrofitPersonalInsightRepository_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitPersonalInsightRepository get() {
    // The providers are raw, so these casts are the only type check. A provider bound to the wrong
    // type fails here with ClassCastException.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitPersonalInsightRepository_Factory create(
      Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitPersonalInsightRepository_Factory(apiProvider, userPreferencesProvider);
  }

  public static RetrofitPersonalInsightRepository newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitPersonalInsightRepository(api, userPreferences);
  }
}
