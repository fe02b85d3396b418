/*
 * Turns an Android Context into the AnalyticsQueueDatabase by delegating to
 * AnalyticsModule.INSTANCE. The database this produces is the input that the outbox DAO factory
 * needs.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsDatabaseFactory implements dagger.internal.Factory<AnalyticsQueueDatabase> {
  private final Provider<Context> contextProvider;

  private AnalyticsModule_ProvideAnalyticsDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsQueueDatabase get() {
    // The context is fetched on every call, and this factory holds no database reference between
    // calls.
    return provideAnalyticsDatabase(contextProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsDatabaseFactory(contextProvider);
  }

  public static AnalyticsQueueDatabase provideAnalyticsDatabase(Context context) {
    AnalyticsQueueDatabase database = AnalyticsModule.INSTANCE.provideAnalyticsDatabase(context);
    // Throws if the module returns null, so a missing database is reported here rather than when
    // the DAO is opened.
    dagger.internal.Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
