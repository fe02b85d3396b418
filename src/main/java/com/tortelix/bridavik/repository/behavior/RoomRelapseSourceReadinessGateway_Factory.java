/*
 * Builds RoomRelapseSourceReadinessGateway instances from four providers: the database, the sync
 * repository, an upload scheduler and an upload feature flag. create stores them; get resolves
 * each in that order, casts it and hands the results to newInstance, which calls the gateway
 * constructor.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import dagger.internal.Provider;

/**
 * These four dependencies are a subset of those RoomDailyBehaviorCapture_Factory takes, with the
 * same types and the same relative order.
 */
public final class RoomRelapseSourceReadinessGateway_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider syncRepositoryProvider;

  private final Provider schedulerProvider;

  private final Provider uploadFeatureFlagProvider;

  private RoomRelapseSourceReadinessGateway_Factory(Provider databaseProvider,
      Provider syncRepositoryProvider,
      Provider schedulerProvider,
      Provider uploadFeatureFlagProvider) {
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.uploadFeatureFlagProvider = uploadFeatureFlagProvider;
  }

  /**
   * Produces a fresh gateway on each call; the raw providers are cast here, so a mismatched
   * binding fails with a ClassCastException at this point.
   */
  @Override
  public RoomRelapseSourceReadinessGateway get() {
    return newInstance((BridavikDatabase) databaseProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorUploadScheduler) schedulerProvider.get(), (BehaviorUploadFeatureFlag) uploadFeatureFlagProvider.get());
  }

  public static RoomRelapseSourceReadinessGateway_Factory create(
      Provider databaseProvider,
      Provider syncRepositoryProvider,
      Provider schedulerProvider,
      Provider uploadFeatureFlagProvider) {
    return new RoomRelapseSourceReadinessGateway_Factory(databaseProvider, syncRepositoryProvider, schedulerProvider, uploadFeatureFlagProvider);
  }

  public static RoomRelapseSourceReadinessGateway newInstance(BridavikDatabase database,
      SyncRepository syncRepository, BehaviorUploadScheduler scheduler,
      BehaviorUploadFeatureFlag uploadFeatureFlag) {
    return new RoomRelapseSourceReadinessGateway(database, syncRepository, scheduler, uploadFeatureFlag);
  }
}
