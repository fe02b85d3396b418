package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler;

import md.d_2;

/**
 * Needs only a Context. The lifecycle signals factory takes this scheduler as its last argument.
 */
public final class AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory implements d_2<AnalyticsDeliveryWorkScheduler> {
  private final d_2<Context> contextProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory(
      d_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDeliveryWorkScheduler get() {
    return provideAnalyticsDeliveryWorkScheduler(contextProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory create(
      d_2<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory(contextProvider);
  }

  public static AnalyticsDeliveryWorkScheduler provideAnalyticsDeliveryWorkScheduler(
      Context context) {
    AnalyticsDeliveryWorkScheduler scheduler = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryWorkScheduler(context);
    a.a_2.f(scheduler);
    return scheduler;
  }
}
