/*
 * Dagger factory for RetrofitBehaviorSubmissionTransport, wired from the behavior API service and
 * encrypted user preferences. create only stores the providers; each get resolves them and calls
 * newInstance, so the factory does no caching and returns a new transport per call.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitBehaviorSubmissionTransport_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private RetrofitBehaviorSubmissionTransport_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorSubmissionTransport get() {
    // API service first, then preferences, matching the constructor; both casts are checked only
    // at runtime.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitBehaviorSubmissionTransport_Factory create(Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitBehaviorSubmissionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the transport without providers.
   */
  public static RetrofitBehaviorSubmissionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorSubmissionTransport(api, userPreferences);
  }
}
