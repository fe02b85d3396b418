/*
 * Dagger factory for RetrofitBehaviorEpisodeActionTransport, which depends on the behavior API
 * service and encrypted user preferences. create wraps the two providers; get asks each for a
 * value on every call and builds a new transport through newInstance.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitBehaviorEpisodeActionTransport_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  /**
   * Provider order here, in create and in newInstance must stay the same, because the raw types
   * would let swapped providers through to a runtime cast failure.
   */
  private RetrofitBehaviorEpisodeActionTransport_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorEpisodeActionTransport get() {
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitBehaviorEpisodeActionTransport_Factory create(Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitBehaviorEpisodeActionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Constructs the transport from ready instances, bypassing the providers.
   */
  public static RetrofitBehaviorEpisodeActionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorEpisodeActionTransport(api, userPreferences);
  }
}
