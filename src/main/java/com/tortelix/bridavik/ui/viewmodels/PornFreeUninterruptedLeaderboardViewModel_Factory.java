/*
 * Builds PornFreeUninterruptedLeaderboardViewModel for Dagger from one LeaderboardRepository
 * provider. create() stores the provider without resolving it. Each get() resolves it and hands
 * the repository to newInstance(), which calls the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.LeaderboardRepository;

import dagger.internal.Provider;

public final class PornFreeUninterruptedLeaderboardViewModel_Factory implements dagger.internal.Factory {
  private final Provider leaderboardRepositoryProvider;

  private PornFreeUninterruptedLeaderboardViewModel_Factory(
      Provider leaderboardRepositoryProvider) {
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
  }

  @Override
  public PornFreeUninterruptedLeaderboardViewModel get() {
    // Each call resolves the provider again and builds a new view model. A provider of another
    // type compiles but fails this cast.
    return newInstance((LeaderboardRepository) leaderboardRepositoryProvider.get());
  }

  public static PornFreeUninterruptedLeaderboardViewModel_Factory create(
      Provider leaderboardRepositoryProvider) {
    return new PornFreeUninterruptedLeaderboardViewModel_Factory(leaderboardRepositoryProvider);
  }

  public static PornFreeUninterruptedLeaderboardViewModel newInstance(
      LeaderboardRepository leaderboardRepository) {
    return new PornFreeUninterruptedLeaderboardViewModel(leaderboardRepository);
  }
}
