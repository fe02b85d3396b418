/*
 * Assembles AnalyticsDeliveryLifecycleSignals from five collaborators: the outbox owner, the
 * upload policy refresher, the queue health reporter, the delivery configuration revision and the
 * delivery work scheduler. get() resolves the providers in that fixed order and passes the values
 * by position to AnalyticsModule.INSTANCE, then rejects a null result. Three of the inputs come
 * from factories in this package: the outbox owner, and the revision and scheduler, which are both
 * built from a Context. This places the signals factory at the far end of those chains.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryConfigurationRevision;
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals;
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler;
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyRefresher;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory implements dagger.internal.Factory<AnalyticsDeliveryLifecycleSignals> {
  /**
   * Provides the outbox owner, which is itself assembled from eight inputs by
   * AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory, so resolving it can pull in the DAO,
   * database, Gson and API as well.
   */
  private final Provider<AnalyticsOutboxOwner> ownerProvider;

  private final Provider<AnalyticsUploadPolicyRefresher> policyRefresherProvider;

  /**
   * The queue health reporter type also goes into the outbox owner, so this object reaches the
   * reporter both directly and through the owner.
   */
  private final Provider<AnalyticsQueueHealthReporter> healthReporterProvider;

  /**
   * Provides the revision built from a Context by
   * AnalyticsModule_ProvideAnalyticsDeliveryConfigurationRevisionFactory.
   */
  private final Provider<AnalyticsDeliveryConfigurationRevision> configurationRevisionProvider;

  /**
   * Provides the scheduler built from a Context by
   * AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory.
   */
  private final Provider<AnalyticsDeliveryWorkScheduler> schedulerProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory(
      Provider<AnalyticsOutboxOwner> ownerProvider,
      Provider<AnalyticsUploadPolicyRefresher> policyRefresherProvider,
      Provider<AnalyticsQueueHealthReporter> healthReporterProvider,
      Provider<AnalyticsDeliveryConfigurationRevision> configurationRevisionProvider,
      Provider<AnalyticsDeliveryWorkScheduler> schedulerProvider) {
    this.ownerProvider = ownerProvider;
    this.policyRefresherProvider = policyRefresherProvider;
    this.healthReporterProvider = healthReporterProvider;
    this.configurationRevisionProvider = configurationRevisionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AnalyticsDeliveryLifecycleSignals get() {
    // Each provider is resolved left to right in the same order as the module method's parameters.
    // All five types differ, so the arguments cannot be swapped silently, but this call and
    // create() have to be updated together whenever a dependency is added or removed.
    return provideAnalyticsDeliveryLifecycleSignals(ownerProvider.get(), policyRefresherProvider.get(), healthReporterProvider.get(), configurationRevisionProvider.get(), schedulerProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory create(
      Provider<AnalyticsOutboxOwner> ownerProvider,
      Provider<AnalyticsUploadPolicyRefresher> policyRefresherProvider,
      Provider<AnalyticsQueueHealthReporter> healthReporterProvider,
      Provider<AnalyticsDeliveryConfigurationRevision> configurationRevisionProvider,
      Provider<AnalyticsDeliveryWorkScheduler> schedulerProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory(ownerProvider, policyRefresherProvider, healthReporterProvider, configurationRevisionProvider, schedulerProvider);
  }

  public static AnalyticsDeliveryLifecycleSignals provideAnalyticsDeliveryLifecycleSignals(
      AnalyticsOutboxOwner owner, AnalyticsUploadPolicyRefresher policyRefresher,
      AnalyticsQueueHealthReporter healthReporter,
      AnalyticsDeliveryConfigurationRevision configurationRevision,
      AnalyticsDeliveryWorkScheduler scheduler) {
    AnalyticsDeliveryLifecycleSignals signals = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryLifecycleSignals(owner, policyRefresher, healthReporter, configurationRevision, scheduler);
    // Throws if the module returns null, keeping the non-null contract for every consumer of the
    // signals.
    dagger.internal.Preconditions.checkNotNullFromProvides(signals);
    return signals;
  }
}
