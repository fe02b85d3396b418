/*
 * Produces ReportedStreakReporter instances for Dagger, supplying the leaderboard API service, the
 * streak clock repository, encrypted preferences, the custom check-in repository and an Android
 * Context. create captures the five providers once; each get resolves all of them and forwards
 * them, in constructor order, to newInstance, which is the only place the constructor is invoked.
 */
package com.tortelix.bridavik.repository.streak;

import android.content.Context;

import com.tortelix.bridavik.network.api.LeaderboardApiService;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

public final class ReportedStreakReporter_Factory implements dagger.internal.Provider<ReportedStreakReporter> {
  private final dagger.internal.Provider<LeaderboardApiService> apiProvider;

  private final dagger.internal.Provider<StreakClockRepository> clockProvider;

  private final dagger.internal.Provider<EncryptedUserPreferences> preferencesProvider;

  private final dagger.internal.Provider<CustomCheckinRepository> customCheckinsProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Private; create is the only way to obtain a factory.
   */
  private ReportedStreakReporter_Factory(dagger.internal.Provider<LeaderboardApiService> apiProvider,
      dagger.internal.Provider<StreakClockRepository> clockProvider,
      dagger.internal.Provider<EncryptedUserPreferences> preferencesProvider,
      dagger.internal.Provider<CustomCheckinRepository> customCheckinsProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.clockProvider = clockProvider;
    this.preferencesProvider = preferencesProvider;
    this.customCheckinsProvider = customCheckinsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportedStreakReporter get() {
    // Every call resolves all five providers and constructs a fresh reporter, so two get calls
    // yield two distinct reporters unless scoping elsewhere caches the result.
    return newInstance(apiProvider.get(), clockProvider.get(), preferencesProvider.get(), customCheckinsProvider.get(), contextProvider.get());
  }

  public static ReportedStreakReporter_Factory create(
      dagger.internal.Provider<LeaderboardApiService> apiProvider,
      dagger.internal.Provider<StreakClockRepository> clockProvider,
      dagger.internal.Provider<EncryptedUserPreferences> preferencesProvider,
      dagger.internal.Provider<CustomCheckinRepository> customCheckinsProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new ReportedStreakReporter_Factory(apiProvider, clockProvider, preferencesProvider, customCheckinsProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold the five dependencies and need no providers; the
   * argument order must match the constructor.
   */
  public static ReportedStreakReporter newInstance(LeaderboardApiService api,
      StreakClockRepository clockRepository, EncryptedUserPreferences userPreferences,
      CustomCheckinRepository customCheckins, Context context) {
    return new ReportedStreakReporter(api, clockRepository, userPreferences, customCheckins, context);
  }
}
