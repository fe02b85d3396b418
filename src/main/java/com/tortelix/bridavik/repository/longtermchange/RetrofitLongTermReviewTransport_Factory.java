/*
 * Builds RetrofitLongTermReviewTransport objects, each needing the behavior-data API service and
 * the encrypted user preferences. The factory holds a provider for each of the two and asks both
 * again on every get(), so each call constructs a separate transport. newInstance builds one from
 * values the caller already has.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitLongTermReviewTransport_Factory implements Provider<RetrofitLongTermReviewTransport> {
  private final Provider<BehaviorDataApiService> apiProvider;

  private final Provider<EncryptedUserPreferences> preferencesProvider;

  /**
   * The constructor is private, so factories are made only through create.
   */
  private RetrofitLongTermReviewTransport_Factory(Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RetrofitLongTermReviewTransport get() {
    // The API provider is queried before the preferences provider, and a new transport is
    // returned.
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static RetrofitLongTermReviewTransport_Factory create(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    return new RetrofitLongTermReviewTransport_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Constructs the transport from the given values, without touching any provider.
   */
  public static RetrofitLongTermReviewTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences preferences) {
    return new RetrofitLongTermReviewTransport(api, preferences);
  }
}
