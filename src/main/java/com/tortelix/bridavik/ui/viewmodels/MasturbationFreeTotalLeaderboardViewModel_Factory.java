/*
 * Produces MasturbationFreeTotalLeaderboardViewModel for Dagger. create() captures a repository
 * provider, and every get() asks it for a LeaderboardRepository and hands that to newInstance,
 * giving a new view model per call.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.LeaderboardRepository;

import dagger.internal.Provider;

public final class MasturbationFreeTotalLeaderboardViewModel_Factory implements dagger.internal.Factory {
  private final Provider leaderboardRepositoryProvider;

  private MasturbationFreeTotalLeaderboardViewModel_Factory(
      Provider leaderboardRepositoryProvider) {
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
  }

  @Override
  public MasturbationFreeTotalLeaderboardViewModel get() {
    // The provider is raw, so the cast is where a wrong binding type surfaces as
    // ClassCastException.
    return newInstance((LeaderboardRepository) leaderboardRepositoryProvider.get());
  }

  public static MasturbationFreeTotalLeaderboardViewModel_Factory create(
      Provider leaderboardRepositoryProvider) {
    return new MasturbationFreeTotalLeaderboardViewModel_Factory(leaderboardRepositoryProvider);
  }

  /**
   * Static so callers can build the view model directly from a repository without a provider.
   */
  public static MasturbationFreeTotalLeaderboardViewModel newInstance(
      LeaderboardRepository leaderboardRepository) {
    return new MasturbationFreeTotalLeaderboardViewModel(leaderboardRepository);
  }
}
