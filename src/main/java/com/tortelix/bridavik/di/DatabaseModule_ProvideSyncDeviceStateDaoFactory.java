/*
 * Hands out SyncDeviceStateDao objects: each get() pulls a BridavikDatabase from the stored
 * provider and routes it through the static provideSyncDeviceStateDao, which delegates to
 * DatabaseModule.INSTANCE.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncDeviceStateDaoFactory implements dagger.internal.Factory {
  /**
   * Read on every get(); the factory keeps no database or DAO of its own.
   */
  private final Provider databaseProvider;

  private DatabaseModule_ProvideSyncDeviceStateDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncDeviceStateDao get() {
    // The raw Provider returns Object, so the cast is needed; a provider yielding another type
    // fails here with ClassCastException.
    return provideSyncDeviceStateDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncDeviceStateDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideSyncDeviceStateDaoFactory(databaseProvider);
  }

  /**
   * Static, so callers holding a BridavikDatabase can bypass the factory and its provider.
   */
  public static SyncDeviceStateDao provideSyncDeviceStateDao(BridavikDatabase database) {
    SyncDeviceStateDao dao = DatabaseModule.INSTANCE.provideSyncDeviceStateDao(database);
    // Throws NullPointerException if the module returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
