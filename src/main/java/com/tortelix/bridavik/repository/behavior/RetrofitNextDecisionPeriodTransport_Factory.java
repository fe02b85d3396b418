package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Stateless apart from the two providers; every get() yields a new transport.
 */
public final class RetrofitNextDecisionPeriodTransport_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 userPreferencesProvider;

  /**
   * Private, so the static create() is the only entry.
   */
  private RetrofitNextDecisionPeriodTransport_Factory(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitNextDecisionPeriodTransport get() {
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  /**
   * Order matters: api provider first, user preferences second; only get() detects a mix-up.
   */
  public static RetrofitNextDecisionPeriodTransport_Factory create(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    return new RetrofitNextDecisionPeriodTransport_Factory(apiProvider, userPreferencesProvider);
  }

  public static RetrofitNextDecisionPeriodTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitNextDecisionPeriodTransport(api, userPreferences);
  }
}
