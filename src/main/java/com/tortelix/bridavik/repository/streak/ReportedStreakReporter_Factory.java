package com.tortelix.bridavik.repository.streak;

import android.content.Context;

import com.tortelix.bridavik.network.api.LeaderboardApiService;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

/**
 * Supplies ReportedStreakReporter with network, clock, preferences, custom check-in and Android
 * Context dependencies. Every get() builds a new reporter.
 */
public final class ReportedStreakReporter_Factory implements md.d_2<ReportedStreakReporter> {
  private final md.d_2<LeaderboardApiService> apiProvider;

  private final md.d_2<StreakClockRepository> clockProvider;

  private final md.d_2<EncryptedUserPreferences> preferencesProvider;

  private final md.d_2<CustomCheckinRepository> customCheckinsProvider;

  private final md.d_2<Context> contextProvider;

  private ReportedStreakReporter_Factory(md.d_2<LeaderboardApiService> apiProvider,
      md.d_2<StreakClockRepository> clockProvider,
      md.d_2<EncryptedUserPreferences> preferencesProvider,
      md.d_2<CustomCheckinRepository> customCheckinsProvider,
      md.d_2<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.clockProvider = clockProvider;
    this.preferencesProvider = preferencesProvider;
    this.customCheckinsProvider = customCheckinsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportedStreakReporter get() {
    // All five dependencies are fetched again on each call, in constructor parameter order, not
    // once when the factory is created.
    return newInstance(apiProvider.get(), clockProvider.get(), preferencesProvider.get(), customCheckinsProvider.get(), contextProvider.get());
  }

  public static ReportedStreakReporter_Factory create(
      md.d_2<LeaderboardApiService> apiProvider,
      md.d_2<StreakClockRepository> clockProvider,
      md.d_2<EncryptedUserPreferences> preferencesProvider,
      md.d_2<CustomCheckinRepository> customCheckinsProvider,
      md.d_2<Context> contextProvider) {
    return new ReportedStreakReporter_Factory(apiProvider, clockProvider, preferencesProvider, customCheckinsProvider, contextProvider);
  }

  public static ReportedStreakReporter newInstance(LeaderboardApiService api,
      StreakClockRepository clockRepository, EncryptedUserPreferences userPreferences,
      CustomCheckinRepository customCheckins, Context context) {
    return new ReportedStreakReporter(api, clockRepository, userPreferences, customCheckins, context);
  }
}
