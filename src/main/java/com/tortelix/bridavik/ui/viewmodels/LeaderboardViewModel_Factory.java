/*
 * Creates LeaderboardViewModel for Dagger. create() keeps a repository provider, and each get()
 * fetches a LeaderboardRepository from it and builds a fresh view model through newInstance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.LeaderboardRepository;

import dagger.internal.Provider;

public final class LeaderboardViewModel_Factory implements dagger.internal.Factory {
  private final Provider leaderboardRepositoryProvider;

  private LeaderboardViewModel_Factory(
      Provider leaderboardRepositoryProvider) {
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    // The cast is unchecked at compile time, and a provider supplying the wrong type fails here
    // with ClassCastException.
    return newInstance((LeaderboardRepository) leaderboardRepositoryProvider.get());
  }

  public static LeaderboardViewModel_Factory create(
      Provider leaderboardRepositoryProvider) {
    return new LeaderboardViewModel_Factory(leaderboardRepositoryProvider);
  }

  public static LeaderboardViewModel newInstance(LeaderboardRepository leaderboardRepository) {
    return new LeaderboardViewModel(leaderboardRepository);
  }
}
