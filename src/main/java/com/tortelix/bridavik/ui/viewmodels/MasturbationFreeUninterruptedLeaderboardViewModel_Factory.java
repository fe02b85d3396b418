/*
 * Builds MasturbationFreeUninterruptedLeaderboardViewModel for Dagger from two providers, a
 * leaderboard repository and encrypted user preferences. create() stores both providers, and each
 * get() reads one value from each and passes them in that order to newInstance, producing a new
 * view model on every call.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.LeaderboardRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class MasturbationFreeUninterruptedLeaderboardViewModel_Factory implements dagger.internal.Factory {
  private final Provider leaderboardRepositoryProvider;

  /**
   * Second dependency, and it must yield an EncryptedUserPreferences or the cast in get() throws.
   */
  private final Provider userPreferencesProvider;

  private MasturbationFreeUninterruptedLeaderboardViewModel_Factory(
      Provider leaderboardRepositoryProvider,
      Provider userPreferencesProvider) {
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public MasturbationFreeUninterruptedLeaderboardViewModel get() {
    // The argument order must match the view model constructor, repository first and preferences
    // second. Both providers are queried on every get().
    return newInstance((LeaderboardRepository) leaderboardRepositoryProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static MasturbationFreeUninterruptedLeaderboardViewModel_Factory create(
      Provider leaderboardRepositoryProvider,
      Provider userPreferencesProvider) {
    return new MasturbationFreeUninterruptedLeaderboardViewModel_Factory(leaderboardRepositoryProvider, userPreferencesProvider);
  }

  public static MasturbationFreeUninterruptedLeaderboardViewModel newInstance(
      LeaderboardRepository leaderboardRepository, EncryptedUserPreferences userPreferences) {
    return new MasturbationFreeUninterruptedLeaderboardViewModel(leaderboardRepository, userPreferences);
  }
}
