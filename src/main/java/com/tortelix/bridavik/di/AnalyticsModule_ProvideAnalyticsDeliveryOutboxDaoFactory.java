package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;

import md.d_2;

/**
 * The DAO comes from the analytics queue database. It therefore needs that database, and through
 * it a Context, before it can exist.
 */
public final class AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory implements d_2<AnalyticsDeliveryOutboxDao> {
  private final d_2<AnalyticsQueueDatabase> dbProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory(
      d_2<AnalyticsQueueDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnalyticsDeliveryOutboxDao get() {
    return provideAnalyticsDeliveryOutboxDao(dbProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory create(
      d_2<AnalyticsQueueDatabase> dbProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory(dbProvider);
  }

  public static AnalyticsDeliveryOutboxDao provideAnalyticsDeliveryOutboxDao(
      AnalyticsQueueDatabase db) {
    AnalyticsDeliveryOutboxDao dao = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryOutboxDao(db);
    a.a_2.f(dao);
    return dao;
  }
}
