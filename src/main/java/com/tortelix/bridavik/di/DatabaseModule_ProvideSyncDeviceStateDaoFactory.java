package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao;

import md.d_2;

/**
 * Supplies a SyncDeviceStateDao from the wrapped database provider. No DAO field exists, so
 * repeated get() calls each go back to the module.
 */
public final class DatabaseModule_ProvideSyncDeviceStateDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideSyncDeviceStateDaoFactory(
      d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncDeviceStateDao get() {
    return provideSyncDeviceStateDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncDeviceStateDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideSyncDeviceStateDaoFactory(databaseProvider);
  }

  /**
   * Static, so callers holding a BridavikDatabase can bypass the factory and its provider.
   */
  public static SyncDeviceStateDao provideSyncDeviceStateDao(BridavikDatabase database) {
    SyncDeviceStateDao dao = DatabaseModule.INSTANCE.provideSyncDeviceStateDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
