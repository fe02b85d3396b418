package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao;

import md.d_2;

/**
 * Obtains AnalyticsQueueHealthStatsDao from AnalyticsQueueDatabase through AnalyticsModule. The
 * database is fetched from dbProvider on every get() call.
 */
public final class AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory implements d_2 {
  private final d_2 dbProvider;

  private AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory(
      d_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnalyticsQueueHealthStatsDao get() {
    return provideAnalyticsQueueHealthStatsDao((AnalyticsQueueDatabase) dbProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory create(
      d_2 dbProvider) {
    return new AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory(dbProvider);
  }

  public static AnalyticsQueueHealthStatsDao provideAnalyticsQueueHealthStatsDao(
      AnalyticsQueueDatabase db) {
    AnalyticsQueueHealthStatsDao dao = AnalyticsModule.INSTANCE.provideAnalyticsQueueHealthStatsDao(db);
    a.a_2.f(dao);
    return dao;
  }
}
