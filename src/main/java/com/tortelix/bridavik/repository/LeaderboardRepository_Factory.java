/*
 * Builds LeaderboardRepository objects from two providers, the leaderboard API service and the
 * reported streak reporter. The providers are fixed at create time and read again on each get(),
 * which casts them and forwards them to newInstance.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.api.LeaderboardApiService;
import com.tortelix.bridavik.repository.streak.ReportedStreakReporter;

import dagger.internal.Provider;

public final class LeaderboardRepository_Factory implements dagger.internal.Factory {
  private final Provider leaderboardApiServiceProvider;

  private final Provider reportedStreakReporterProvider;

  private LeaderboardRepository_Factory(Provider leaderboardApiServiceProvider,
      Provider reportedStreakReporterProvider) {
    this.leaderboardApiServiceProvider = leaderboardApiServiceProvider;
    this.reportedStreakReporterProvider = reportedStreakReporterProvider;
  }

  @Override
  public LeaderboardRepository get() {
    // Arguments are cast in constructor order. If the two providers were swapped in create, the
    // first cast here would throw ClassCastException, while a null from either provider passes its
    // cast unchanged.
    return newInstance((LeaderboardApiService) leaderboardApiServiceProvider.get(),
        (ReportedStreakReporter) reportedStreakReporterProvider.get());
  }

  public static LeaderboardRepository_Factory create(Provider leaderboardApiServiceProvider,
      Provider reportedStreakReporterProvider) {
    return new LeaderboardRepository_Factory(leaderboardApiServiceProvider, reportedStreakReporterProvider);
  }

  public static LeaderboardRepository newInstance(LeaderboardApiService leaderboardApiService,
      ReportedStreakReporter reportedStreakReporter) {
    return new LeaderboardRepository(leaderboardApiService, reportedStreakReporter);
  }
}
