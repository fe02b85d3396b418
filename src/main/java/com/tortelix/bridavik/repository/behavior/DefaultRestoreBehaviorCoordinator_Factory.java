package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;

import md.d_2;

/**
 * Assembles DefaultRestoreBehaviorCoordinator from six providers. Their order in create and in the
 * constructor must match the coordinator's constructor.
 */
public final class DefaultRestoreBehaviorCoordinator_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 reconciliationProvider;

  private final d_2 reconciliationSchedulerProvider;

  private final d_2 uploadSchedulerProvider;

  private final d_2 uploadWorkControllerProvider;

  private final d_2 featureFlagProvider;

  private DefaultRestoreBehaviorCoordinator_Factory(d_2 databaseProvider,
      d_2 reconciliationProvider,
      d_2 reconciliationSchedulerProvider,
      d_2 uploadSchedulerProvider,
      d_2 uploadWorkControllerProvider,
      d_2 featureFlagProvider) {
    this.databaseProvider = databaseProvider;
    this.reconciliationProvider = reconciliationProvider;
    this.reconciliationSchedulerProvider = reconciliationSchedulerProvider;
    this.uploadSchedulerProvider = uploadSchedulerProvider;
    this.uploadWorkControllerProvider = uploadWorkControllerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public DefaultRestoreBehaviorCoordinator get() {
    // Every call queries all six providers and builds a new coordinator. The order is database,
    // reconciliation, reconciliation scheduler, upload scheduler, upload work controller, then
    // feature flag. A provider yielding another type fails here with ClassCastException.
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorReconciliation) reconciliationProvider.get(), (BehaviorReconciliationScheduler) reconciliationSchedulerProvider.get(), (BehaviorUploadScheduler) uploadSchedulerProvider.get(), (BehaviorUploadWorkController) uploadWorkControllerProvider.get(), (DefaultRestoreBehaviorReconciliationFeatureFlag) featureFlagProvider.get());
  }

  public static DefaultRestoreBehaviorCoordinator_Factory create(
      d_2 databaseProvider,
      d_2 reconciliationProvider,
      d_2 reconciliationSchedulerProvider,
      d_2 uploadSchedulerProvider,
      d_2 uploadWorkControllerProvider,
      d_2 featureFlagProvider) {
    return new DefaultRestoreBehaviorCoordinator_Factory(databaseProvider, reconciliationProvider, reconciliationSchedulerProvider, uploadSchedulerProvider, uploadWorkControllerProvider, featureFlagProvider);
  }

  /**
   * Builds the coordinator directly from ready instances, bypassing the providers.
   */
  public static DefaultRestoreBehaviorCoordinator newInstance(BridavikDatabase database,
      BehaviorReconciliation reconciliation, BehaviorReconciliationScheduler reconciliationScheduler,
      BehaviorUploadScheduler uploadScheduler, BehaviorUploadWorkController uploadWorkController,
      DefaultRestoreBehaviorReconciliationFeatureFlag featureFlag) {
    return new DefaultRestoreBehaviorCoordinator(database, reconciliation, reconciliationScheduler, uploadScheduler, uploadWorkController, featureFlag);
  }
}
