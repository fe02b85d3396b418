/*
 * Builds RetrofitLongTermChangeProjectionTransport objects, each one needing the behavior-data API
 * service and the encrypted user preferences. The factory keeps a provider for each dependency and
 * asks both again on every get(), so each call yields a separate transport. newInstance does the
 * same construction from values the caller already holds.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitLongTermChangeProjectionTransport_Factory implements Provider<RetrofitLongTermChangeProjectionTransport> {
  private final Provider<BehaviorDataApiService> apiProvider;

  private final Provider<EncryptedUserPreferences> preferencesProvider;

  /**
   * The constructor is private, so factories come only from create.
   */
  private RetrofitLongTermChangeProjectionTransport_Factory(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RetrofitLongTermChangeProjectionTransport get() {
    // Arguments are evaluated left to right, so the API provider is asked before the preferences
    // provider.
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static RetrofitLongTermChangeProjectionTransport_Factory create(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    return new RetrofitLongTermChangeProjectionTransport_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Uses the given values as they are, with no provider lookup.
   */
  public static RetrofitLongTermChangeProjectionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences preferences) {
    return new RetrofitLongTermChangeProjectionTransport(api, preferences);
  }
}
