package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;

import md.d_2;

/**
 * The queue database needs only a Context. The outbox DAO factory builds on it.
 */
public final class AnalyticsModule_ProvideAnalyticsDatabaseFactory implements d_2<AnalyticsQueueDatabase> {
  private final d_2<Context> contextProvider;

  private AnalyticsModule_ProvideAnalyticsDatabaseFactory(d_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsQueueDatabase get() {
    return provideAnalyticsDatabase(contextProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDatabaseFactory create(
      d_2<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsDatabaseFactory(contextProvider);
  }

  /**
   * Takes a new Context from the provider on each get() before calling the module.
   */
  public static AnalyticsQueueDatabase provideAnalyticsDatabase(Context context) {
    AnalyticsQueueDatabase database = AnalyticsModule.INSTANCE.provideAnalyticsDatabase(context);
    a.a_2.f(database);
    return database;
  }
}
