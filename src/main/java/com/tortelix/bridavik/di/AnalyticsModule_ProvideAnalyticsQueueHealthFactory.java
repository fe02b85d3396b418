package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealth;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats;

import md.d_2;

/**
 * Supplies AnalyticsQueueHealth from the queue database and its health stats. Both are fetched
 * from their providers again on every get(), and nothing is cached here.
 */
public final class AnalyticsModule_ProvideAnalyticsQueueHealthFactory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 statsProvider;

  private AnalyticsModule_ProvideAnalyticsQueueHealthFactory(
      d_2 databaseProvider,
      d_2 statsProvider) {
    this.databaseProvider = databaseProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public AnalyticsQueueHealth get() {
    // Arguments evaluate left to right, so the database provider runs before the stats provider.
    // If the first throws, the second is never called.
    return provideAnalyticsQueueHealth((AnalyticsQueueDatabase) databaseProvider.get(), (AnalyticsQueueHealthStats) statsProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsQueueHealthFactory create(
      d_2 databaseProvider,
      d_2 statsProvider) {
    return new AnalyticsModule_ProvideAnalyticsQueueHealthFactory(databaseProvider, statsProvider);
  }

  public static AnalyticsQueueHealth provideAnalyticsQueueHealth(AnalyticsQueueDatabase database,
      AnalyticsQueueHealthStats stats) {
    AnalyticsQueueHealth health = AnalyticsModule.INSTANCE.provideAnalyticsQueueHealth(database, stats);
    a.a_2.f(health);
    return health;
  }
}
