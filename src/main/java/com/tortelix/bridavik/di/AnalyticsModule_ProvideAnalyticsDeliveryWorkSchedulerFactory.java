/*
 * Creates the AnalyticsDeliveryWorkScheduler from an Android Context through
 * AnalyticsModule.INSTANCE. The scheduler built here is the last argument the delivery lifecycle
 * signals factory passes along.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory implements dagger.internal.Factory<AnalyticsDeliveryWorkScheduler> {
  private final Provider<Context> contextProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDeliveryWorkScheduler get() {
    // Only the context is needed, and it is resolved on every call because this factory keeps no
    // scheduler of its own.
    return provideAnalyticsDeliveryWorkScheduler(contextProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory(contextProvider);
  }

  public static AnalyticsDeliveryWorkScheduler provideAnalyticsDeliveryWorkScheduler(
      Context context) {
    AnalyticsDeliveryWorkScheduler scheduler = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryWorkScheduler(context);
    // A null scheduler from the module is rejected here, so lifecycle signals never hold a missing
    // scheduler.
    dagger.internal.Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
