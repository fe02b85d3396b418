package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * No caching: every get() yields a new transport built from current provider values.
 */
public final class RetrofitBehaviorCompletionTransport_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 userPreferencesProvider;

  private RetrofitBehaviorCompletionTransport_Factory(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorCompletionTransport get() {
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  /**
   * Order is api provider, then user-preferences provider; a swap surfaces only as a
   * ClassCastException in get().
   */
  public static RetrofitBehaviorCompletionTransport_Factory create(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    return new RetrofitBehaviorCompletionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  public static RetrofitBehaviorCompletionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorCompletionTransport(api, userPreferences);
  }
}
