/*
 * Constructs RoomLegacyBaselineMigrationStore from the BridavikDatabase: create stores the
 * provider, get resolves it and passes the database to newInstance.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;

public final class RoomLegacyBaselineMigrationStore_Factory implements dagger.internal.Provider<RoomLegacyBaselineMigrationStore> {
  private final dagger.internal.Provider<BridavikDatabase> databaseProvider;

  private RoomLegacyBaselineMigrationStore_Factory(
      dagger.internal.Provider<BridavikDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomLegacyBaselineMigrationStore get() {
    // Each call yields a new store; this factory caches nothing.
    return newInstance(databaseProvider.get());
  }

  public static RoomLegacyBaselineMigrationStore_Factory create(
      dagger.internal.Provider<BridavikDatabase> databaseProvider) {
    return new RoomLegacyBaselineMigrationStore_Factory(databaseProvider);
  }

  public static RoomLegacyBaselineMigrationStore newInstance(BridavikDatabase database) {
    return new RoomLegacyBaselineMigrationStore(database);
  }
}
