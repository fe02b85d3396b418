/*
 * Wraps an AnalyticsQueueHealthStatsDao into AnalyticsQueueHealthStats through
 * AnalyticsModule.INSTANCE. Its input type is what the DAO factory in this package returns, and
 * its output is what the queue health factory takes.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory(
      Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AnalyticsQueueHealthStats get() {
    // The cast fails with ClassCastException if daoProvider yields some other type.
    return provideAnalyticsQueueHealthStats((AnalyticsQueueHealthStatsDao) daoProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory create(
      Provider daoProvider) {
    return new AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory(daoProvider);
  }

  public static AnalyticsQueueHealthStats provideAnalyticsQueueHealthStats(
      AnalyticsQueueHealthStatsDao dao) {
    AnalyticsQueueHealthStats stats = AnalyticsModule.INSTANCE.provideAnalyticsQueueHealthStats(dao);
    // A null stats object stops here with NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(stats);
    return stats;
  }
}
