package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.RelapsePredictionApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import provider.Provider2;

/**
 * Each get() builds a new ServerHealthPredictionRepository. Unlike its neighbours, the API
 * dependency is a RelapsePredictionApiService, not BehaviorDataApiService.
 */
public final class ServerHealthPredictionRepository_Factory implements Provider2 {
  private final Provider2 apiProvider;

  private final Provider2 preferencesProvider;

  private ServerHealthPredictionRepository_Factory(
      Provider2 apiProvider,
      Provider2 preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ServerHealthPredictionRepository get() {
    // apiProvider must yield a RelapsePredictionApiService and preferencesProvider an
    // EncryptedUserPreferences, or the cast throws at get().
    return newInstance((RelapsePredictionApiService) apiProvider.get(),
        (EncryptedUserPreferences) preferencesProvider.get());
  }

  public static ServerHealthPredictionRepository_Factory create(
      Provider2 apiProvider,
      Provider2 preferencesProvider) {
    return new ServerHealthPredictionRepository_Factory(apiProvider, preferencesProvider);
  }

  public static ServerHealthPredictionRepository newInstance(RelapsePredictionApiService api,
      EncryptedUserPreferences preferences) {
    return new ServerHealthPredictionRepository(api, preferences);
  }
}
