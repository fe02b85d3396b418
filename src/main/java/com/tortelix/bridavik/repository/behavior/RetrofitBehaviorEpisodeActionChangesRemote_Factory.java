package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * get() never reuses an instance; each call constructs a new remote.
 */
public final class RetrofitBehaviorEpisodeActionChangesRemote_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 userPreferencesProvider;

  private RetrofitBehaviorEpisodeActionChangesRemote_Factory(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorEpisodeActionChangesRemote get() {
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  /**
   * Both providers share one type, so a swapped pair compiles and breaks only when get() casts.
   */
  public static RetrofitBehaviorEpisodeActionChangesRemote_Factory create(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    return new RetrofitBehaviorEpisodeActionChangesRemote_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Bypasses the providers when both dependencies are already at hand.
   */
  public static RetrofitBehaviorEpisodeActionChangesRemote newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorEpisodeActionChangesRemote(api, userPreferences);
  }
}
