/*
 * Builds an AnalyticsQueueHealth from an AnalyticsQueueDatabase and an AnalyticsQueueHealthStats,
 * both pulled from their providers on every get() and passed to AnalyticsModule.INSTANCE in that
 * order.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealth;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsQueueHealthFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider statsProvider;

  private AnalyticsModule_ProvideAnalyticsQueueHealthFactory(
      Provider databaseProvider,
      Provider statsProvider) {
    this.databaseProvider = databaseProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public AnalyticsQueueHealth get() {
    // The database provider is queried before the stats provider. Each result is cast, so a
    // provider wired to the wrong slot throws ClassCastException here.
    return provideAnalyticsQueueHealth((AnalyticsQueueDatabase) databaseProvider.get(), (AnalyticsQueueHealthStats) statsProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsQueueHealthFactory create(
      Provider databaseProvider,
      Provider statsProvider) {
    return new AnalyticsModule_ProvideAnalyticsQueueHealthFactory(databaseProvider, statsProvider);
  }

  public static AnalyticsQueueHealth provideAnalyticsQueueHealth(AnalyticsQueueDatabase database,
      AnalyticsQueueHealthStats stats) {
    AnalyticsQueueHealth health = AnalyticsModule.INSTANCE.provideAnalyticsQueueHealth(database, stats);
    // A null result from the module throws NullPointerException instead of being handed out.
    dagger.internal.Preconditions.checkNotNullFromProvides(health);
    return health;
  }
}
