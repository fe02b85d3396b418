/*
 * Creates RetrofitBehaviorGrowthSummaryRepository instances from a BehaviorDataApiService provider
 * and an EncryptedUserPreferences provider, the same pair the weekly review factory takes. create
 * only stores them. Each get() resolves the API first, then the preferences, and passes both to
 * newInstance, which calls the constructor in that order. Nothing is cached, so sharing depends on
 * the providers' bindings.
 */
package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitBehaviorGrowthSummaryRepository_Factory implements dagger.internal.Factory<RetrofitBehaviorGrowthSummaryRepository> {
  private final Provider<BehaviorDataApiService> apiProvider;

  private final Provider<EncryptedUserPreferences> userPreferencesProvider;

  private RetrofitBehaviorGrowthSummaryRepository_Factory(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorGrowthSummaryRepository get() {
    // Each call builds a new repository instance.
    return newInstance(apiProvider.get(), userPreferencesProvider.get());
  }

  public static RetrofitBehaviorGrowthSummaryRepository_Factory create(
      Provider<BehaviorDataApiService> apiProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider) {
    return new RetrofitBehaviorGrowthSummaryRepository_Factory(apiProvider, userPreferencesProvider);
  }

  public static RetrofitBehaviorGrowthSummaryRepository newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorGrowthSummaryRepository(api, userPreferences);
  }
}
