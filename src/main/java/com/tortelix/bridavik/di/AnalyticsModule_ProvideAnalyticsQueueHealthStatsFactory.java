package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao;

import md.d_2;

/**
 * Builds AnalyticsQueueHealthStats from the health stats DAO through AnalyticsModule. This factory
 * holds only the DAO provider and keeps no instance between get() calls.
 */
public final class AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory implements d_2 {
  private final d_2 daoProvider;

  private AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory(
      d_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AnalyticsQueueHealthStats get() {
    return provideAnalyticsQueueHealthStats((AnalyticsQueueHealthStatsDao) daoProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory create(
      d_2 daoProvider) {
    return new AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory(daoProvider);
  }

  /**
   * Static so that a caller already holding a DAO can build the stats without a factory.
   */
  public static AnalyticsQueueHealthStats provideAnalyticsQueueHealthStats(
      AnalyticsQueueHealthStatsDao dao) {
    AnalyticsQueueHealthStats stats = AnalyticsModule.INSTANCE.provideAnalyticsQueueHealthStats(dao);
    a.a_2.f(stats);
    return stats;
  }
}
