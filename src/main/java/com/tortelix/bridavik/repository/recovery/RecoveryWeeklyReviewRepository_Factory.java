/*
 * Creates RecoveryWeeklyReviewRepository instances from a BehaviorDataApiService provider and an
 * EncryptedUserPreferences provider. create only stores the providers. Each get() resolves the API
 * first, then the preferences, and passes both to newInstance, which calls the constructor in that
 * order. No instance is cached, so a shared repository depends on how these providers are bound.
 */
package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RecoveryWeeklyReviewRepository_Factory implements dagger.internal.Factory<RecoveryWeeklyReviewRepository> {
  private final Provider<BehaviorDataApiService> apiProvider;

  private final Provider<EncryptedUserPreferences> userPreferencesProvider;

  private RecoveryWeeklyReviewRepository_Factory(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RecoveryWeeklyReviewRepository get() {
    // Both providers are queried anew on every call.
    return newInstance(apiProvider.get(), userPreferencesProvider.get());
  }

  public static RecoveryWeeklyReviewRepository_Factory create(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider) {
    return new RecoveryWeeklyReviewRepository_Factory(apiProvider, userPreferencesProvider);
  }

  public static RecoveryWeeklyReviewRepository newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RecoveryWeeklyReviewRepository(api, userPreferences);
  }
}
