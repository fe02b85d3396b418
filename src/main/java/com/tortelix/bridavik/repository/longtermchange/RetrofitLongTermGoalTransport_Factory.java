/*
 * Builds RetrofitLongTermGoalTransport objects from the behavior-data API service and the
 * encrypted user preferences. The factory asks its two providers again on every get(), so every
 * call returns a newly built transport. newInstance offers the same construction from values
 * already on hand.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitLongTermGoalTransport_Factory implements Provider<RetrofitLongTermGoalTransport> {
  private final Provider<BehaviorDataApiService> apiProvider;

  private final Provider<EncryptedUserPreferences> preferencesProvider;

  /**
   * The constructor is private, so the only way to get a factory is create.
   */
  private RetrofitLongTermGoalTransport_Factory(Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RetrofitLongTermGoalTransport get() {
    // Resolves the API service before the preferences, then builds the transport.
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static RetrofitLongTermGoalTransport_Factory create(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    return new RetrofitLongTermGoalTransport_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Takes both dependencies as plain values and skips the providers.
   */
  public static RetrofitLongTermGoalTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences preferences) {
    return new RetrofitLongTermGoalTransport(api, preferences);
  }
}
