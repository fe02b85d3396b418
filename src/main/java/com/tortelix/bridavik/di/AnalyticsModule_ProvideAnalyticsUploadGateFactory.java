package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate;
import com.tortelix.bridavik.analytics.queue.PersistentAnalyticsUploadGate;

import md.d_2;

/**
 * Exposes PersistentAnalyticsUploadGate as AnalyticsUploadGate through AnalyticsModule.
 * gateProvider must yield a PersistentAnalyticsUploadGate, or get() throws a ClassCastException.
 */
public final class AnalyticsModule_ProvideAnalyticsUploadGateFactory implements d_2 {
  private final d_2 gateProvider;

  private AnalyticsModule_ProvideAnalyticsUploadGateFactory(
      d_2 gateProvider) {
    this.gateProvider = gateProvider;
  }

  @Override
  public AnalyticsUploadGate get() {
    return provideAnalyticsUploadGate((PersistentAnalyticsUploadGate) gateProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsUploadGateFactory create(
      d_2 gateProvider) {
    return new AnalyticsModule_ProvideAnalyticsUploadGateFactory(gateProvider);
  }

  public static AnalyticsUploadGate provideAnalyticsUploadGate(
      PersistentAnalyticsUploadGate gate) {
    AnalyticsUploadGate uploadGate = AnalyticsModule.INSTANCE.provideAnalyticsUploadGate(gate);
    a.a_2.f(uploadGate);
    return uploadGate;
  }
}
