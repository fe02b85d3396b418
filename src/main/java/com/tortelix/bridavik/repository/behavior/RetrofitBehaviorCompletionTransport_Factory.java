/*
 * Dagger factory for RetrofitBehaviorCompletionTransport, built from the behavior API service and
 * encrypted user preferences. Providers are stored at create time and only resolved in get, which
 * forwards the two values to newInstance and returns a new transport on every call.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitBehaviorCompletionTransport_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  /**
   * Private, so instances come only through create.
   */
  private RetrofitBehaviorCompletionTransport_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorCompletionTransport get() {
    // The casts check at runtime because the providers are raw; the arguments must follow the
    // constructor's order of API first, preferences second.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitBehaviorCompletionTransport_Factory create(Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitBehaviorCompletionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  public static RetrofitBehaviorCompletionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorCompletionTransport(api, userPreferences);
  }
}
