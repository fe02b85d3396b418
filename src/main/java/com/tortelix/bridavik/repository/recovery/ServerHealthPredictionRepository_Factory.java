/*
 * Dagger factory for ServerHealthPredictionRepository, combining the relapse prediction API
 * service with encrypted user preferences. create() keeps the two providers, and get() resolves
 * them, casts them and passes them to newInstance(). newInstance() can also be called directly
 * with instances already in hand, bypassing the providers.
 */
package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.network.api.RelapsePredictionApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ServerHealthPredictionRepository_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider preferencesProvider;

  private ServerHealthPredictionRepository_Factory(
      Provider apiProvider,
      Provider preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ServerHealthPredictionRepository get() {
    // Resolution happens per get(), not at create(), so a provider that throws only surfaces when
    // a repository is requested.
    return newInstance((RelapsePredictionApiService) apiProvider.get(),
        (EncryptedUserPreferences) preferencesProvider.get());
  }

  public static ServerHealthPredictionRepository_Factory create(
      Provider apiProvider,
      Provider preferencesProvider) {
    return new ServerHealthPredictionRepository_Factory(apiProvider, preferencesProvider);
  }

  public static ServerHealthPredictionRepository newInstance(RelapsePredictionApiService api,
      EncryptedUserPreferences preferences) {
    return new ServerHealthPredictionRepository(api, preferences);
  }
}
