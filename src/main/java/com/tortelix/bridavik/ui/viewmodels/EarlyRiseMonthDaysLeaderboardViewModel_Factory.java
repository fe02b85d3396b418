/*
 * Builds EarlyRiseMonthDaysLeaderboardViewModel objects for the dependency graph. create wraps one
 * provider of the leaderboard repository. Each get call asks that provider for a value and hands
 * it to newInstance, so every call constructs a new view model.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.LeaderboardRepository;

import dagger.internal.Provider;

/**
 * 早起月达标天数排行榜 ViewModel 的 Factory
 * 为 ViewModel 提供 LeaderboardRepository 依赖注入
 */
public final class EarlyRiseMonthDaysLeaderboardViewModel_Factory implements dagger.internal.Factory {
  /**
   * Raw provider, so get must cast its result to LeaderboardRepository; if the provider yields
   * another type, get throws ClassCastException.
   */
  private final Provider leaderboardRepositoryProvider;

  private EarlyRiseMonthDaysLeaderboardViewModel_Factory(
      Provider leaderboardRepositoryProvider) {
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
  }

  @Override
  public EarlyRiseMonthDaysLeaderboardViewModel get() {
    return newInstance((LeaderboardRepository) leaderboardRepositoryProvider.get());
  }

  public static EarlyRiseMonthDaysLeaderboardViewModel_Factory create(
      Provider leaderboardRepositoryProvider) {
    return new EarlyRiseMonthDaysLeaderboardViewModel_Factory(leaderboardRepositoryProvider);
  }

  /**
   * Static, so code can build the view model directly from a ready repository without going
   * through any provider.
   */
  public static EarlyRiseMonthDaysLeaderboardViewModel newInstance(
      LeaderboardRepository leaderboardRepository) {
    return new EarlyRiseMonthDaysLeaderboardViewModel(leaderboardRepository);
  }
}
