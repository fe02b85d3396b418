/*
 * Builds RetrofitEpisodeReturnTransport objects from a BehaviorDataApiService and
 * EncryptedUserPreferences. Each of the two comes from a provider held by the factory, and the
 * factory asks that provider again on every get(). Callers that already hold both values can use
 * newInstance directly.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitEpisodeReturnTransport_Factory implements Provider<RetrofitEpisodeReturnTransport> {
  private final Provider<BehaviorDataApiService> apiProvider;

  private final Provider<EncryptedUserPreferences> preferencesProvider;

  /**
   * The constructor is private, so the static create method is the only way to obtain a factory.
   */
  private RetrofitEpisodeReturnTransport_Factory(Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RetrofitEpisodeReturnTransport get() {
    // Asks the API provider first and then the preferences provider, and returns a new transport
    // each time.
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static RetrofitEpisodeReturnTransport_Factory create(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    return new RetrofitEpisodeReturnTransport_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Builds the transport from ready values without using any provider.
   */
  public static RetrofitEpisodeReturnTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences preferences) {
    return new RetrofitEpisodeReturnTransport(api, preferences);
  }
}
