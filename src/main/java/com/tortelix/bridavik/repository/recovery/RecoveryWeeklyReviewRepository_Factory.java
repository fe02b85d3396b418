package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Builds a new RecoveryWeeklyReviewRepository on each get() from the API service and the encrypted
 * user preferences, and nothing is cached.
 */
public final class RecoveryWeeklyReviewRepository_Factory implements d_2<RecoveryWeeklyReviewRepository> {
  private final d_2<BehaviorDataApiService> apiProvider;

  private final d_2<EncryptedUserPreferences> userPreferencesProvider;

  private RecoveryWeeklyReviewRepository_Factory(
      d_2<BehaviorDataApiService> apiProvider,
      d_2<EncryptedUserPreferences> userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RecoveryWeeklyReviewRepository get() {
    // The API provider is resolved before the preferences, which matches the constructor's
    // parameter order.
    return newInstance(apiProvider.get(), userPreferencesProvider.get());
  }

  public static RecoveryWeeklyReviewRepository_Factory create(
      d_2<BehaviorDataApiService> apiProvider,
      d_2<EncryptedUserPreferences> userPreferencesProvider) {
    return new RecoveryWeeklyReviewRepository_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static RecoveryWeeklyReviewRepository newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RecoveryWeeklyReviewRepository(api, userPreferences);
  }
}
