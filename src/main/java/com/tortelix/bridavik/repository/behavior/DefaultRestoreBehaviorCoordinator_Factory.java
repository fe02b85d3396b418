/*
 * Builds DefaultRestoreBehaviorCoordinator from six dependencies: the database, behavior
 * reconciliation and its scheduler, the upload scheduler, the upload work controller and the
 * restore reconciliation feature flag. create only stores the providers. Nothing is resolved until
 * get runs, and each get builds a new coordinator.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;

import dagger.internal.Provider;

public final class DefaultRestoreBehaviorCoordinator_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider reconciliationProvider;

  private final Provider reconciliationSchedulerProvider;

  private final Provider uploadSchedulerProvider;

  private final Provider uploadWorkControllerProvider;

  private final Provider featureFlagProvider;

  /**
   * The constructor is private, so instances come only through create, and the providers are kept
   * here unresolved.
   */
  private DefaultRestoreBehaviorCoordinator_Factory(Provider databaseProvider,
      Provider reconciliationProvider,
      Provider reconciliationSchedulerProvider,
      Provider uploadSchedulerProvider,
      Provider uploadWorkControllerProvider,
      Provider featureFlagProvider) {
    this.databaseProvider = databaseProvider;
    this.reconciliationProvider = reconciliationProvider;
    this.reconciliationSchedulerProvider = reconciliationSchedulerProvider;
    this.uploadSchedulerProvider = uploadSchedulerProvider;
    this.uploadWorkControllerProvider = uploadWorkControllerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public DefaultRestoreBehaviorCoordinator get() {
    // On every call, all six providers are resolved in the order the constructor takes them, and
    // each result is cast. A provider that returns the wrong type throws ClassCastException, and a
    // provider that fails stops the build before any coordinator exists.
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorReconciliation) reconciliationProvider.get(), (BehaviorReconciliationScheduler) reconciliationSchedulerProvider.get(), (BehaviorUploadScheduler) uploadSchedulerProvider.get(), (BehaviorUploadWorkController) uploadWorkControllerProvider.get(), (DefaultRestoreBehaviorReconciliationFeatureFlag) featureFlagProvider.get());
  }

  public static DefaultRestoreBehaviorCoordinator_Factory create(
      Provider databaseProvider,
      Provider reconciliationProvider,
      Provider reconciliationSchedulerProvider,
      Provider uploadSchedulerProvider,
      Provider uploadWorkControllerProvider,
      Provider featureFlagProvider) {
    return new DefaultRestoreBehaviorCoordinator_Factory(databaseProvider, reconciliationProvider, reconciliationSchedulerProvider, uploadSchedulerProvider, uploadWorkControllerProvider, featureFlagProvider);
  }

  /**
   * Builds the coordinator directly from dependencies that are already resolved, passing them
   * through in the same order as the coordinator's constructor.
   */
  public static DefaultRestoreBehaviorCoordinator newInstance(BridavikDatabase database,
      BehaviorReconciliation reconciliation, BehaviorReconciliationScheduler reconciliationScheduler,
      BehaviorUploadScheduler uploadScheduler, BehaviorUploadWorkController uploadWorkController,
      DefaultRestoreBehaviorReconciliationFeatureFlag featureFlag) {
    return new DefaultRestoreBehaviorCoordinator(database, reconciliation, reconciliationScheduler, uploadScheduler, uploadWorkController, featureFlag);
  }
}
