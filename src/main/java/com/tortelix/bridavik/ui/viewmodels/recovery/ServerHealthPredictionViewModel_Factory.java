/*
 * Builds ServerHealthPredictionViewModel for Dagger: get resolves the repository provider, then
 * the preferences provider, and newInstance passes both values straight to the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import com.tortelix.bridavik.repository.recovery.ServerHealthPredictionRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ServerHealthPredictionViewModel_Factory implements dagger.internal.Factory<ServerHealthPredictionViewModel> {
  private final Provider<ServerHealthPredictionRepository> repositoryProvider;

  private final Provider<EncryptedUserPreferences> preferencesProvider;

  /**
   * Private, so create is the only way to get a factory; neither provider is asked for anything
   * until get.
   */
  private ServerHealthPredictionViewModel_Factory(
      Provider<ServerHealthPredictionRepository> repositoryProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ServerHealthPredictionViewModel get() {
    // Nothing is kept between calls, so every get returns a new view model built from freshly
    // requested values.
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }

  public static ServerHealthPredictionViewModel_Factory create(
      Provider<ServerHealthPredictionRepository> repositoryProvider,
      Provider<EncryptedUserPreferences> preferencesProvider) {
    return new ServerHealthPredictionViewModel_Factory(repositoryProvider, preferencesProvider);
  }

  public static ServerHealthPredictionViewModel newInstance(
      ServerHealthPredictionRepository repository, EncryptedUserPreferences preferences) {
    return new ServerHealthPredictionViewModel(repository, preferences);
  }
}
