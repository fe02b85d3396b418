/*
 * Obtains an AnalyticsQueueHealthStatsDao from the AnalyticsQueueDatabase that dbProvider yields,
 * delegating the lookup to AnalyticsModule.INSTANCE and rejecting a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory implements dagger.internal.Factory {
  private final Provider dbProvider;

  private AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory(
      Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnalyticsQueueHealthStatsDao get() {
    // dbProvider is consulted again on every call, because this factory keeps no DAO of its own
    // between calls.
    return provideAnalyticsQueueHealthStatsDao((AnalyticsQueueDatabase) dbProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory create(
      Provider dbProvider) {
    return new AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory(dbProvider);
  }

  public static AnalyticsQueueHealthStatsDao provideAnalyticsQueueHealthStatsDao(
      AnalyticsQueueDatabase db) {
    AnalyticsQueueHealthStatsDao dao = AnalyticsModule.INSTANCE.provideAnalyticsQueueHealthStatsDao(db);
    // Throws NullPointerException if the module returns null for this database.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
