package com.tortelix.bridavik.sync.backup;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import md.Provider2;

/**
 * Every get() builds a new SnapshotPayloadBuilder, taking the database, custom checkins and
 * repository from their providers at that moment.
 */
public final class SnapshotPayloadBuilder_Factory implements Provider2<SnapshotPayloadBuilder> {
  private final Provider2<BridavikDatabase> dbProvider;

  private final Provider2<CustomCheckinRepository> customCheckinsProvider;

  private final Provider2<SyncRepository> syncRepositoryProvider;

  private SnapshotPayloadBuilder_Factory(Provider2<BridavikDatabase> dbProvider,
      Provider2<CustomCheckinRepository> customCheckinsProvider,
      Provider2<SyncRepository> syncRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.customCheckinsProvider = customCheckinsProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public SnapshotPayloadBuilder get() {
    // The order must match the constructor: database, custom checkins, repository.
    return newInstance(dbProvider.get(), customCheckinsProvider.get(), syncRepositoryProvider.get());
  }

  public static SnapshotPayloadBuilder_Factory create(Provider2<BridavikDatabase> dbProvider,
      Provider2<CustomCheckinRepository> customCheckinsProvider,
      Provider2<SyncRepository> syncRepositoryProvider) {
    return new SnapshotPayloadBuilder_Factory(dbProvider, customCheckinsProvider, syncRepositoryProvider);
  }

  /**
   * Builds the payload builder directly from instances that are already held, without going
   * through providers.
   */
  public static SnapshotPayloadBuilder newInstance(BridavikDatabase db,
      CustomCheckinRepository customCheckins, SyncRepository syncRepository) {
    return new SnapshotPayloadBuilder(db, customCheckins, syncRepository);
  }
}
