/*
 * Dagger factory that builds a SnapshotPayloadBuilder from the database, the custom check-in
 * repository and the sync repository. create() stores the three providers. Each get() call
 * resolves them and passes them to newInstance, so every call yields a new builder.
 */
package com.tortelix.bridavik.sync.backup;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class SnapshotPayloadBuilder_Factory implements dagger.internal.Factory<SnapshotPayloadBuilder> {
  private final Provider<BridavikDatabase> dbProvider;

  private final Provider<CustomCheckinRepository> customCheckinsProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private SnapshotPayloadBuilder_Factory(Provider<BridavikDatabase> dbProvider,
      Provider<CustomCheckinRepository> customCheckinsProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.customCheckinsProvider = customCheckinsProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public SnapshotPayloadBuilder get() {
    // Resolution order must match newInstance and the SnapshotPayloadBuilder constructor:
    // database, check-ins, then repository.
    return newInstance(dbProvider.get(), customCheckinsProvider.get(), syncRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static SnapshotPayloadBuilder_Factory create(Provider<BridavikDatabase> dbProvider,
      Provider<CustomCheckinRepository> customCheckinsProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new SnapshotPayloadBuilder_Factory(dbProvider, customCheckinsProvider, syncRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the three instances and do not need providers.
   */
  public static SnapshotPayloadBuilder newInstance(BridavikDatabase db,
      CustomCheckinRepository customCheckins, SyncRepository syncRepository) {
    return new SnapshotPayloadBuilder(db, customCheckins, syncRepository);
  }
}
