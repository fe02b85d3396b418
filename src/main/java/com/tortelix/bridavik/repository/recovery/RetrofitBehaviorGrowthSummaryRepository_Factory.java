package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Makes a new RetrofitBehaviorGrowthSummaryRepository on each get(). No instance is cached here,
 * so each call yields a separate repository.
 */
public final class RetrofitBehaviorGrowthSummaryRepository_Factory implements d_2<RetrofitBehaviorGrowthSummaryRepository> {
  private final d_2<BehaviorDataApiService> apiProvider;

  private final d_2<EncryptedUserPreferences> userPreferencesProvider;

  private RetrofitBehaviorGrowthSummaryRepository_Factory(
      d_2<BehaviorDataApiService> apiProvider,
      d_2<EncryptedUserPreferences> userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorGrowthSummaryRepository get() {
    // Resolution follows the constructor's order: first the API service, then the user
    // preferences.
    return newInstance(apiProvider.get(), userPreferencesProvider.get());
  }

  public static RetrofitBehaviorGrowthSummaryRepository_Factory create(
      d_2<BehaviorDataApiService> apiProvider,
      d_2<EncryptedUserPreferences> userPreferencesProvider) {
    return new RetrofitBehaviorGrowthSummaryRepository_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Direct construction path that skips the providers entirely.
   */
  public static RetrofitBehaviorGrowthSummaryRepository newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorGrowthSummaryRepository(api, userPreferences);
  }
}
