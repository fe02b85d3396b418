/*
 * Builds PornFreeTotalLeaderboardViewModel for Dagger from one LeaderboardRepository provider.
 * create() only stores the provider. Each get() resolves it and passes the repository to
 * newInstance(), which calls the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.LeaderboardRepository;

import dagger.internal.Provider;

public final class PornFreeTotalLeaderboardViewModel_Factory implements dagger.internal.Factory {
  private final Provider leaderboardRepositoryProvider;

  private PornFreeTotalLeaderboardViewModel_Factory(
      Provider leaderboardRepositoryProvider) {
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
  }

  @Override
  public PornFreeTotalLeaderboardViewModel get() {
    // Builds a new view model on each call. A provider yielding another type fails the cast with
    // ClassCastException.
    return newInstance((LeaderboardRepository) leaderboardRepositoryProvider.get());
  }

  public static PornFreeTotalLeaderboardViewModel_Factory create(
      Provider leaderboardRepositoryProvider) {
    return new PornFreeTotalLeaderboardViewModel_Factory(leaderboardRepositoryProvider);
  }

  public static PornFreeTotalLeaderboardViewModel newInstance(
      LeaderboardRepository leaderboardRepository) {
    return new PornFreeTotalLeaderboardViewModel(leaderboardRepository);
  }
}
