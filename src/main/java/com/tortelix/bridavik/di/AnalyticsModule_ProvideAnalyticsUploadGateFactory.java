/*
 * Produces an AnalyticsUploadGate from a PersistentAnalyticsUploadGate via
 * AnalyticsModule.INSTANCE. The module decides whether it returns the same object or a different
 * one.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate;
import com.tortelix.bridavik.analytics.queue.PersistentAnalyticsUploadGate;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsUploadGateFactory implements dagger.internal.Factory {
  private final Provider gateProvider;

  private AnalyticsModule_ProvideAnalyticsUploadGateFactory(
      Provider gateProvider) {
    this.gateProvider = gateProvider;
  }

  @Override
  public AnalyticsUploadGate get() {
    // The provider must yield a PersistentAnalyticsUploadGate specifically, because any other type
    // fails the cast here.
    return provideAnalyticsUploadGate((PersistentAnalyticsUploadGate) gateProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsUploadGateFactory create(
      Provider gateProvider) {
    return new AnalyticsModule_ProvideAnalyticsUploadGateFactory(gateProvider);
  }

  public static AnalyticsUploadGate provideAnalyticsUploadGate(
      PersistentAnalyticsUploadGate gate) {
    AnalyticsUploadGate uploadGate = AnalyticsModule.INSTANCE.provideAnalyticsUploadGate(gate);
    // A null result throws NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(uploadGate);
    return uploadGate;
  }
}
