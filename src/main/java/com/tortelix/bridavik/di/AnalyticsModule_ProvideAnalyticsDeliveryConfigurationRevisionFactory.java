/*
 * Produces the AnalyticsDeliveryConfigurationRevision from a Context through
 * AnalyticsModule.INSTANCE. The revision built here is one of the five inputs the delivery
 * lifecycle signals factory combines.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryConfigurationRevision;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsDeliveryConfigurationRevisionFactory implements dagger.internal.Factory<AnalyticsDeliveryConfigurationRevision> {
  private final Provider<Context> contextProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryConfigurationRevisionFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDeliveryConfigurationRevision get() {
    // Only the context is needed, and it is resolved again on each get(), since this factory
    // stores no result.
    return provideAnalyticsDeliveryConfigurationRevision(contextProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryConfigurationRevisionFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryConfigurationRevisionFactory(contextProvider);
  }

  public static AnalyticsDeliveryConfigurationRevision provideAnalyticsDeliveryConfigurationRevision(
      Context context) {
    AnalyticsDeliveryConfigurationRevision revision = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryConfigurationRevision(context);
    // Rejects a null revision from the module, so the lifecycle signals factory downstream never
    // receives null for this argument.
    dagger.internal.Preconditions.checkNotNullFromProvides(revision);
    return revision;
  }
}
