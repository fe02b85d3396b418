package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Each get() constructs a new transport; nothing is cached between calls.
 */
public final class RetrofitBehaviorEpisodeActionTransport_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 userPreferencesProvider;

  private RetrofitBehaviorEpisodeActionTransport_Factory(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorEpisodeActionTransport get() {
    // Casts fail with ClassCastException if a provider was wired to the wrong type.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitBehaviorEpisodeActionTransport_Factory create(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    return new RetrofitBehaviorEpisodeActionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Direct construction path, also used by get() after casting.
   */
  public static RetrofitBehaviorEpisodeActionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorEpisodeActionTransport(api, userPreferences);
  }
}
