package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import provider.Provider2;

/**
 * Each get() builds a new RetrofitPersonalInsightRepository. Both dependencies are fetched from
 * their providers on every call, not when create() runs.
 */
public final class RetrofitPersonalInsightRepository_Factory implements Provider2 {
  private final Provider2 apiProvider;

  private final Provider2 userPreferencesProvider;

  private RetrofitPersonalInsightRepository_Factory(Provider2 apiProvider,
      Provider2 userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitPersonalInsightRepository get() {
    // The casts fix the provider order. Providers swapped in create() only fail here, with a
    // ClassCastException.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitPersonalInsightRepository_Factory create(
      Provider2 apiProvider,
      Provider2 userPreferencesProvider) {
    return new RetrofitPersonalInsightRepository_Factory(apiProvider, userPreferencesProvider);
  }

  public static RetrofitPersonalInsightRepository newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitPersonalInsightRepository(api, userPreferences);
  }
}
