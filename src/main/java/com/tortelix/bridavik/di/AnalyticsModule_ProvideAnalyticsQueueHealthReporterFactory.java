package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.analytics.network.ClientQualityApiService;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealth;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter;
import com.tortelix.bridavik.analytics.queue.QueueHealthReportGate;

import md.d_2;

/**
 * Wires AnalyticsQueueHealthReporter from five dependencies. This class keeps nothing between
 * calls, so whether instances are shared depends only on the providers passed to create().
 */
public final class AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory implements d_2 {
  private final d_2 queueHealthProvider;

  private final d_2 apiProvider;

  private final d_2 gateProvider;

  private final d_2 anonymousIdProvider;

  private final d_2 uploadPolicyProvider;

  private AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory(
      d_2 queueHealthProvider,
      d_2 apiProvider, d_2 gateProvider,
      d_2 anonymousIdProvider,
      d_2 uploadPolicyProvider) {
    this.queueHealthProvider = queueHealthProvider;
    this.apiProvider = apiProvider;
    this.gateProvider = gateProvider;
    this.anonymousIdProvider = anonymousIdProvider;
    this.uploadPolicyProvider = uploadPolicyProvider;
  }

  @Override
  public AnalyticsQueueHealthReporter get() {
    // The casts must line up with each provider's binding. If two providers of different types are
    // swapped, the failure shows up here at run time, not at compile time.
    return provideAnalyticsQueueHealthReporter((AnalyticsQueueHealth) queueHealthProvider.get(), (ClientQualityApiService) apiProvider.get(), (QueueHealthReportGate) gateProvider.get(), (AnonymousIdProvider) anonymousIdProvider.get(), (AnalyticsUploadPolicyState) uploadPolicyProvider.get());
  }

  /**
   * Providers are stored without checks. A null provider is accepted here and throws only when
   * get() calls it.
   */
  public static AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory create(
      d_2 queueHealthProvider,
      d_2 apiProvider, d_2 gateProvider,
      d_2 anonymousIdProvider,
      d_2 uploadPolicyProvider) {
    return new AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory(queueHealthProvider, apiProvider, gateProvider, anonymousIdProvider, uploadPolicyProvider);
  }

  public static AnalyticsQueueHealthReporter provideAnalyticsQueueHealthReporter(
      AnalyticsQueueHealth queueHealth, ClientQualityApiService api, QueueHealthReportGate gate,
      AnonymousIdProvider anonymousIdProvider, AnalyticsUploadPolicyState uploadPolicyState) {
    AnalyticsQueueHealthReporter reporter = AnalyticsModule.INSTANCE.provideAnalyticsQueueHealthReporter(queueHealth, api, gate, anonymousIdProvider, uploadPolicyState);
    a.a_2.f(reporter);
    return reporter;
  }
}
