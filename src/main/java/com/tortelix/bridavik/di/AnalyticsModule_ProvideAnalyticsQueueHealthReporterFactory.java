/*
 * Assembles an AnalyticsQueueHealthReporter from five collaborators: queue health, the client
 * quality API service, a report gate, the anonymous ID source and the upload policy state. Each
 * get() call asks all five providers in that order, casts their results and forwards them to
 * AnalyticsModule.INSTANCE. The static method does the same with objects the caller already holds.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.analytics.network.ClientQualityApiService;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealth;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter;
import com.tortelix.bridavik.analytics.queue.QueueHealthReportGate;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory implements dagger.internal.Factory {
  private final Provider queueHealthProvider;

  private final Provider apiProvider;

  private final Provider gateProvider;

  private final Provider anonymousIdProvider;

  private final Provider uploadPolicyProvider;

  /**
   * All five fields share the raw Provider type, so the compiler cannot catch two providers passed
   * in swapped positions. The mistake shows up only when get() casts them.
   */
  private AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory(
      Provider queueHealthProvider,
      Provider apiProvider, Provider gateProvider,
      Provider anonymousIdProvider,
      Provider uploadPolicyProvider) {
    this.queueHealthProvider = queueHealthProvider;
    this.apiProvider = apiProvider;
    this.gateProvider = gateProvider;
    this.anonymousIdProvider = anonymousIdProvider;
    this.uploadPolicyProvider = uploadPolicyProvider;
  }

  @Override
  public AnalyticsQueueHealthReporter get() {
    // Arguments are evaluated left to right, so a provider that throws aborts the build and the
    // providers after it are not called.
    return provideAnalyticsQueueHealthReporter((AnalyticsQueueHealth) queueHealthProvider.get(), (ClientQualityApiService) apiProvider.get(), (QueueHealthReportGate) gateProvider.get(), (AnonymousIdProvider) anonymousIdProvider.get(), (AnalyticsUploadPolicyState) uploadPolicyProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory create(
      Provider queueHealthProvider,
      Provider apiProvider, Provider gateProvider,
      Provider anonymousIdProvider,
      Provider uploadPolicyProvider) {
    return new AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory(queueHealthProvider, apiProvider, gateProvider, anonymousIdProvider, uploadPolicyProvider);
  }

  public static AnalyticsQueueHealthReporter provideAnalyticsQueueHealthReporter(
      AnalyticsQueueHealth queueHealth, ClientQualityApiService api, QueueHealthReportGate gate,
      AnonymousIdProvider anonymousIdProvider, AnalyticsUploadPolicyState uploadPolicyState) {
    AnalyticsQueueHealthReporter reporter = AnalyticsModule.INSTANCE.provideAnalyticsQueueHealthReporter(queueHealth, api, gate, anonymousIdProvider, uploadPolicyState);
    // Null from the module surfaces as NullPointerException at this check.
    dagger.internal.Preconditions.checkNotNullFromProvides(reporter);
    return reporter;
  }
}
