package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.api.LeaderboardApiService;
import com.tortelix.bridavik.repository.streak.ReportedStreakReporter;

import md.d_2;

/**
 * Each get() resolves both providers again and builds a new LeaderboardRepository.
 */
public final class LeaderboardRepository_Factory implements d_2 {
  private final d_2 leaderboardApiServiceProvider;

  private final d_2 reportedStreakReporterProvider;

  private LeaderboardRepository_Factory(d_2 leaderboardApiServiceProvider,
      d_2 reportedStreakReporterProvider) {
    this.leaderboardApiServiceProvider = leaderboardApiServiceProvider;
    this.reportedStreakReporterProvider = reportedStreakReporterProvider;
  }

  @Override
  public LeaderboardRepository get() {
    // Arguments are evaluated left to right, so the API service provider is queried before the
    // streak reporter. A wrong type from either throws ClassCastException.
    return newInstance((LeaderboardApiService) leaderboardApiServiceProvider.get(),
        (ReportedStreakReporter) reportedStreakReporterProvider.get());
  }

  public static LeaderboardRepository_Factory create(d_2 leaderboardApiServiceProvider,
      d_2 reportedStreakReporterProvider) {
    return new LeaderboardRepository_Factory(leaderboardApiServiceProvider, reportedStreakReporterProvider);
  }

  public static LeaderboardRepository newInstance(LeaderboardApiService leaderboardApiService,
      ReportedStreakReporter reportedStreakReporter) {
    return new LeaderboardRepository(leaderboardApiService, reportedStreakReporter);
  }
}
