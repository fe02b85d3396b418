/*
 * Builds ServerEpisodeActionRecommendationRepository instances for Dagger from two providers. It
 * asks both providers again on every get call, so whether dependencies are shared depends on how
 * those providers are scoped.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

public final class ServerEpisodeActionRecommendationRepository_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider apiProvider;

  private final dagger.internal.Provider userPreferencesProvider;

  /**
   * Private so that instances come only from create.
   */
  private ServerEpisodeActionRecommendationRepository_Factory(
      dagger.internal.Provider apiProvider,
      dagger.internal.Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ServerEpisodeActionRecommendationRepository get() {
    // Fetches the API service first, then the preferences. Each cast assumes its provider yields
    // the matching type and throws ClassCastException otherwise.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static ServerEpisodeActionRecommendationRepository_Factory create(
      dagger.internal.Provider apiProvider,
      dagger.internal.Provider userPreferencesProvider) {
    return new ServerEpisodeActionRecommendationRepository_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Constructs the repository directly from dependencies already at hand, bypassing both
   * providers.
   */
  public static ServerEpisodeActionRecommendationRepository newInstance(
      BehaviorDataApiService api, EncryptedUserPreferences userPreferences) {
    return new ServerEpisodeActionRecommendationRepository(api, userPreferences);
  }
}
