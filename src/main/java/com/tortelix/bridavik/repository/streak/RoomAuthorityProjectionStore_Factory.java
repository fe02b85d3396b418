/*
 * Supplies RoomAuthorityProjectionStore to Dagger; the only dependency is the BridavikDatabase,
 * resolved from the provider that create captured.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;

public final class RoomAuthorityProjectionStore_Factory implements dagger.internal.Provider<RoomAuthorityProjectionStore> {
  private final dagger.internal.Provider<BridavikDatabase> databaseProvider;

  private RoomAuthorityProjectionStore_Factory(dagger.internal.Provider<BridavikDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomAuthorityProjectionStore get() {
    // A new store is built per call; whether callers share one depends on scoping outside this
    // factory.
    return newInstance(databaseProvider.get());
  }

  public static RoomAuthorityProjectionStore_Factory create(
      dagger.internal.Provider<BridavikDatabase> databaseProvider) {
    return new RoomAuthorityProjectionStore_Factory(databaseProvider);
  }

  public static RoomAuthorityProjectionStore newInstance(BridavikDatabase database) {
    return new RoomAuthorityProjectionStore(database);
  }
}
