package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import md.d_2;

/**
 * Builds a RoomRelapseSourceReadinessGateway from the database, sync repository, upload scheduler
 * and upload feature flag sources. It holds no built gateway.
 */
public final class RoomRelapseSourceReadinessGateway_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 schedulerProvider;

  private final d_2 uploadFeatureFlagProvider;

  private RoomRelapseSourceReadinessGateway_Factory(d_2 databaseProvider,
      d_2 syncRepositoryProvider,
      d_2 schedulerProvider,
      d_2 uploadFeatureFlagProvider) {
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.uploadFeatureFlagProvider = uploadFeatureFlagProvider;
  }

  @Override
  public RoomRelapseSourceReadinessGateway get() {
    // Each call fetches all four dependencies and returns a new gateway. Casting to the parameter
    // types makes a miswired source fail here, not at create.
    return newInstance((BridavikDatabase) databaseProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorUploadScheduler) schedulerProvider.get(), (BehaviorUploadFeatureFlag) uploadFeatureFlagProvider.get());
  }

  public static RoomRelapseSourceReadinessGateway_Factory create(
      d_2 databaseProvider,
      d_2 syncRepositoryProvider,
      d_2 schedulerProvider,
      d_2 uploadFeatureFlagProvider) {
    // The four parameters share one declared type. Passing them out of order compiles and fails
    // only at get.
    return new RoomRelapseSourceReadinessGateway_Factory(databaseProvider, syncRepositoryProvider, schedulerProvider, uploadFeatureFlagProvider);
  }

  public static RoomRelapseSourceReadinessGateway newInstance(BridavikDatabase database,
      SyncRepository syncRepository, BehaviorUploadScheduler scheduler,
      BehaviorUploadFeatureFlag uploadFeatureFlag) {
    return new RoomRelapseSourceReadinessGateway(database, syncRepository, scheduler, uploadFeatureFlag);
  }
}
