/*
 * Dagger factory for RetrofitNextDecisionPeriodTransport, which needs the behavior API service and
 * encrypted user preferences. Both providers are captured by create and resolved anew on each get,
 * which builds a new transport through newInstance.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitNextDecisionPeriodTransport_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private RetrofitNextDecisionPeriodTransport_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitNextDecisionPeriodTransport get() {
    // Because the providers are raw, a binding of the wrong type fails here with
    // ClassCastException.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitNextDecisionPeriodTransport_Factory create(Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitNextDecisionPeriodTransport_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Builds the transport straight from instances, skipping provider lookups.
   */
  public static RetrofitNextDecisionPeriodTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitNextDecisionPeriodTransport(api, userPreferences);
  }
}
