package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Every get() builds a separate transport from freshly fetched dependencies.
 */
public final class RetrofitBehaviorRelapseDeletionTransport_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 userPreferencesProvider;

  /**
   * Private; instances come only from create().
   */
  private RetrofitBehaviorRelapseDeletionTransport_Factory(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorRelapseDeletionTransport get() {
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  /**
   * Both providers share a type; the api provider must come first or get() throws
   * ClassCastException.
   */
  public static RetrofitBehaviorRelapseDeletionTransport_Factory create(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    return new RetrofitBehaviorRelapseDeletionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  public static RetrofitBehaviorRelapseDeletionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorRelapseDeletionTransport(api, userPreferences);
  }
}
