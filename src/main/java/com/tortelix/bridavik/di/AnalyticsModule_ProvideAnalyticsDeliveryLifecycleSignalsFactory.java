package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryConfigurationRevision;
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals;
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler;
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyRefresher;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter;

import md.d_2;

/**
 * Connects the delivery lifecycle signals to five parts: the outbox owner, the upload policy
 * refresher, the queue health reporter, the configuration revision and the work scheduler.
 */
public final class AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory implements d_2<AnalyticsDeliveryLifecycleSignals> {
  private final d_2<AnalyticsOutboxOwner> ownerProvider;

  private final d_2<AnalyticsUploadPolicyRefresher> policyRefresherProvider;

  private final d_2<AnalyticsQueueHealthReporter> healthReporterProvider;

  private final d_2<AnalyticsDeliveryConfigurationRevision> configurationRevisionProvider;

  private final d_2<AnalyticsDeliveryWorkScheduler> schedulerProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory(
      d_2<AnalyticsOutboxOwner> ownerProvider,
      d_2<AnalyticsUploadPolicyRefresher> policyRefresherProvider,
      d_2<AnalyticsQueueHealthReporter> healthReporterProvider,
      d_2<AnalyticsDeliveryConfigurationRevision> configurationRevisionProvider,
      d_2<AnalyticsDeliveryWorkScheduler> schedulerProvider) {
    this.ownerProvider = ownerProvider;
    this.policyRefresherProvider = policyRefresherProvider;
    this.healthReporterProvider = healthReporterProvider;
    this.configurationRevisionProvider = configurationRevisionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The providers are looked up left to right before the module method runs. If one throws, the
   * ones after it are never asked and no signals object is built.
   */
  @Override
  public AnalyticsDeliveryLifecycleSignals get() {
    return provideAnalyticsDeliveryLifecycleSignals(ownerProvider.get(), policyRefresherProvider.get(), healthReporterProvider.get(), configurationRevisionProvider.get(), schedulerProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory create(
      d_2<AnalyticsOutboxOwner> ownerProvider,
      d_2<AnalyticsUploadPolicyRefresher> policyRefresherProvider,
      d_2<AnalyticsQueueHealthReporter> healthReporterProvider,
      d_2<AnalyticsDeliveryConfigurationRevision> configurationRevisionProvider,
      d_2<AnalyticsDeliveryWorkScheduler> schedulerProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory(ownerProvider, policyRefresherProvider, healthReporterProvider, configurationRevisionProvider, schedulerProvider);
  }

  /**
   * Takes dependencies that are already built, one for one with the module method. Each one has a
   * distinct type, so putting them in the wrong order won't compile.
   */
  public static AnalyticsDeliveryLifecycleSignals provideAnalyticsDeliveryLifecycleSignals(
      AnalyticsOutboxOwner owner, AnalyticsUploadPolicyRefresher policyRefresher,
      AnalyticsQueueHealthReporter healthReporter,
      AnalyticsDeliveryConfigurationRevision configurationRevision,
      AnalyticsDeliveryWorkScheduler scheduler) {
    AnalyticsDeliveryLifecycleSignals signals = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryLifecycleSignals(owner, policyRefresher, healthReporter, configurationRevision, scheduler);
    a.a_2.f(signals);
    return signals;
  }
}
