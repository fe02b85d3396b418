/*
 * Supplies the PaidActivationDao by taking an AnalyticsQueueDatabase from its provider and passing
 * it to AnalyticsModule.providePaidActivationDao.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.PaidActivationDao;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvidePaidActivationDaoFactory implements dagger.internal.Factory {
  private final Provider dbProvider;

  private AnalyticsModule_ProvidePaidActivationDaoFactory(
      Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PaidActivationDao get() {
    // The database is read from the provider on each call, and a provider that yields another type
    // fails here with ClassCastException.
    return providePaidActivationDao((AnalyticsQueueDatabase) dbProvider.get());
  }

  public static AnalyticsModule_ProvidePaidActivationDaoFactory create(
      Provider dbProvider) {
    return new AnalyticsModule_ProvidePaidActivationDaoFactory(dbProvider);
  }

  public static PaidActivationDao providePaidActivationDao(AnalyticsQueueDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.providePaidActivationDao(db));
  }
}
