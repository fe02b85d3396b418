/*
 * Obtains the AnalyticsDeliveryOutboxDao from the AnalyticsQueueDatabase. get() resolves the
 * database first and then asks AnalyticsModule.INSTANCE for the DAO, so the DAO always belongs to
 * whichever database instance the provider returns. The DAO becomes the first input of the outbox
 * owner.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory implements dagger.internal.Factory<AnalyticsDeliveryOutboxDao> {
  private final Provider<AnalyticsQueueDatabase> dbProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory(
      Provider<AnalyticsQueueDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnalyticsDeliveryOutboxDao get() {
    // Resolving the database may build it through AnalyticsModule_ProvideAnalyticsDatabaseFactory
    // from a Context before the DAO can be made.
    return provideAnalyticsDeliveryOutboxDao(dbProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory create(
      Provider<AnalyticsQueueDatabase> dbProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory(dbProvider);
  }

  public static AnalyticsDeliveryOutboxDao provideAnalyticsDeliveryOutboxDao(
      AnalyticsQueueDatabase db) {
    AnalyticsDeliveryOutboxDao dao = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryOutboxDao(db);
    // A null DAO from the module stops injection here with an exception.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
