/*
 * Dagger factory that wires nine injected dependencies into BackupOrchestrator. create() stores
 * the providers. Each get() call resolves every provider once and forwards the results through
 * newInstance to the constructor, so every call yields a new orchestrator. The same argument order
 * runs through the private constructor, create, get and newInstance, and all four must change
 * together when a dependency is added or removed.
 */
package com.tortelix.bridavik.sync.backup;

import com.tortelix.bridavik.database.dao.SyncDeviceStateDao;
import com.tortelix.bridavik.database.dao.SyncUserStateDao;
import com.tortelix.bridavik.network.api.SyncApiService;
import com.tortelix.bridavik.repository.behavior.BehaviorCaptureSyncGateway;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class BackupOrchestrator_Factory implements dagger.internal.Factory<BackupOrchestrator> {
  /**
   * First in every argument list; field order here mirrors the constructor order used by
   * newInstance.
   */
  private final Provider<SyncApiService> syncApiServiceProvider;

  private final Provider<SyncDeviceStateDao> deviceStateDaoProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * The builder this yields is itself made by SnapshotPayloadBuilder_Factory from the database,
   * custom check-ins and sync repository. The orchestrator therefore depends on those indirectly
   * as well as directly.
   */
  private final Provider<SnapshotPayloadBuilder> snapshotPayloadBuilderProvider;

  private final Provider<BehaviorCaptureSyncGateway> behaviorSyncGatewayProvider;

  private final Provider<SyncOperationExecutor> operationExecutorProvider;

  private final Provider<EncryptedUserPreferences> userPreferencesProvider;

  /**
   * The same CustomCheckinRepository type is also given to SnapshotPayloadBuilder. Whether both
   * receive one shared instance depends on how that type is bound, not on this factory.
   */
  private final Provider<CustomCheckinRepository> customCheckinsProvider;

  /**
   * Passed last even though the other DAO provider is passed second, so the two DAO arguments are
   * not adjacent when editing the lists.
   */
  private final Provider<SyncUserStateDao> userStateDaoProvider;

  private BackupOrchestrator_Factory(Provider<SyncApiService> syncApiServiceProvider,
      Provider<SyncDeviceStateDao> deviceStateDaoProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<SnapshotPayloadBuilder> snapshotPayloadBuilderProvider,
      Provider<BehaviorCaptureSyncGateway> behaviorSyncGatewayProvider,
      Provider<SyncOperationExecutor> operationExecutorProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider,
      Provider<CustomCheckinRepository> customCheckinsProvider,
      Provider<SyncUserStateDao> userStateDaoProvider) {
    this.syncApiServiceProvider = syncApiServiceProvider;
    this.deviceStateDaoProvider = deviceStateDaoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.snapshotPayloadBuilderProvider = snapshotPayloadBuilderProvider;
    this.behaviorSyncGatewayProvider = behaviorSyncGatewayProvider;
    this.operationExecutorProvider = operationExecutorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.customCheckinsProvider = customCheckinsProvider;
    this.userStateDaoProvider = userStateDaoProvider;
  }

  @Override
  public BackupOrchestrator get() {
    // Java evaluates these arguments left to right. A provider that throws stops construction
    // before any later provider is called.
    return newInstance(syncApiServiceProvider.get(), deviceStateDaoProvider.get(), syncRepositoryProvider.get(), snapshotPayloadBuilderProvider.get(), behaviorSyncGatewayProvider.get(), operationExecutorProvider.get(), userPreferencesProvider.get(), customCheckinsProvider.get(), userStateDaoProvider.get());
  }

  /**
   * Takes the providers in exactly the order the private constructor stores them; the factory does
   * nothing beyond keeping them.
   */
  public static BackupOrchestrator_Factory create(
      Provider<SyncApiService> syncApiServiceProvider,
      Provider<SyncDeviceStateDao> deviceStateDaoProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<SnapshotPayloadBuilder> snapshotPayloadBuilderProvider,
      Provider<BehaviorCaptureSyncGateway> behaviorSyncGatewayProvider,
      Provider<SyncOperationExecutor> operationExecutorProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider,
      Provider<CustomCheckinRepository> customCheckinsProvider,
      Provider<SyncUserStateDao> userStateDaoProvider) {
    return new BackupOrchestrator_Factory(syncApiServiceProvider, deviceStateDaoProvider, syncRepositoryProvider, snapshotPayloadBuilderProvider, behaviorSyncGatewayProvider, operationExecutorProvider, userPreferencesProvider, customCheckinsProvider, userStateDaoProvider);
  }

  /**
   * Lets callers that already hold instances build the orchestrator directly. Its parameter order
   * is what maps values onto the BackupOrchestrator constructor.
   */
  public static BackupOrchestrator newInstance(SyncApiService syncApiService,
      SyncDeviceStateDao deviceStateDao, SyncRepository syncRepository,
      SnapshotPayloadBuilder snapshotPayloadBuilder,
      BehaviorCaptureSyncGateway behaviorSyncGateway, SyncOperationExecutor operationExecutor,
      EncryptedUserPreferences userPreferences, CustomCheckinRepository customCheckins,
      SyncUserStateDao userStateDao) {
    return new BackupOrchestrator(syncApiService, deviceStateDao, syncRepository, snapshotPayloadBuilder, behaviorSyncGateway, operationExecutor, userPreferences, customCheckins, userStateDao);
  }
}
