/*
 * Builds RetrofitLongTermCheckpointEvidenceReader objects from the behavior-data API service and
 * the encrypted user preferences. Both dependencies come through providers that the factory keeps
 * and queries again on every get(), so each call constructs a separate reader. newInstance gives
 * the same construction for callers that hold the values directly.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitLongTermCheckpointEvidenceReader_Factory implements Provider<RetrofitLongTermCheckpointEvidenceReader> {
  private final Provider<BehaviorDataApiService> apiProvider;

  private final Provider<EncryptedUserPreferences> preferencesProvider;

  /**
   * The constructor is private, so a factory can only be obtained through create.
   */
  private RetrofitLongTermCheckpointEvidenceReader_Factory(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RetrofitLongTermCheckpointEvidenceReader get() {
    // Queries the API provider and then the preferences provider, and passes both to newInstance.
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static RetrofitLongTermCheckpointEvidenceReader_Factory create(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    return new RetrofitLongTermCheckpointEvidenceReader_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Builds a reader straight from the two values, with no provider.
   */
  public static RetrofitLongTermCheckpointEvidenceReader newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences preferences) {
    return new RetrofitLongTermCheckpointEvidenceReader(api, preferences);
  }
}
