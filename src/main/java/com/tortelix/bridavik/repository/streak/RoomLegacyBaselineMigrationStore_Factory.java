package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;

/**
 * A single-dependency factory. Each get() builds a new RoomLegacyBaselineMigrationStore over the
 * database.
 */
public final class RoomLegacyBaselineMigrationStore_Factory implements md.d_2<RoomLegacyBaselineMigrationStore> {
  private final md.d_2<BridavikDatabase> databaseProvider;

  private RoomLegacyBaselineMigrationStore_Factory(
      md.d_2<BridavikDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomLegacyBaselineMigrationStore get() {
    return newInstance(databaseProvider.get());
  }

  public static RoomLegacyBaselineMigrationStore_Factory create(
      md.d_2<BridavikDatabase> databaseProvider) {
    return new RoomLegacyBaselineMigrationStore_Factory(databaseProvider);
  }

  public static RoomLegacyBaselineMigrationStore newInstance(BridavikDatabase database) {
    return new RoomLegacyBaselineMigrationStore(database);
  }
}
