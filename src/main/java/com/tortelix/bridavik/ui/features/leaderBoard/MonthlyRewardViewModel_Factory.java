/*
 * Supplies MonthlyRewardViewModel instances for Dagger, pulling a LeaderboardApiService from the
 * provider each time get runs.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import com.tortelix.bridavik.network.api.LeaderboardApiService;

import dagger.internal.Provider;

public final class MonthlyRewardViewModel_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private MonthlyRewardViewModel_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MonthlyRewardViewModel get() {
    // A new view model is built on every call, and a provider that yields a type other than
    // LeaderboardApiService fails here with ClassCastException.
    return newInstance((LeaderboardApiService) apiProvider.get());
  }

  public static MonthlyRewardViewModel_Factory create(Provider apiProvider) {
    return new MonthlyRewardViewModel_Factory(apiProvider);
  }

  public static MonthlyRewardViewModel newInstance(LeaderboardApiService api) {
    return new MonthlyRewardViewModel(api);
  }
}
