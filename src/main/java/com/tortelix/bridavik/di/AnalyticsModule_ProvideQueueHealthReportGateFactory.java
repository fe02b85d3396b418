/*
 * Supplies the QueueHealthReportGate by taking an Android Context from its provider and passing it
 * to AnalyticsModule.provideQueueHealthReportGate.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.queue.QueueHealthReportGate;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideQueueHealthReportGateFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private AnalyticsModule_ProvideQueueHealthReportGateFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QueueHealthReportGate get() {
    // The provider is raw, so the cast to Context is the only type check; each get() repeats the
    // lookup and the module call.
    return provideQueueHealthReportGate((Context) contextProvider.get());
  }

  public static AnalyticsModule_ProvideQueueHealthReportGateFactory create(
      Provider contextProvider) {
    return new AnalyticsModule_ProvideQueueHealthReportGateFactory(contextProvider);
  }

  public static QueueHealthReportGate provideQueueHealthReportGate(Context context) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideQueueHealthReportGate(context));
  }
}
