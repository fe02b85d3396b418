package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncUserStateDao;

import md.d_2;

/**
 * Supplies a SyncUserStateDao from the wrapped database provider. No result is cached, so each
 * get() resolves the database and the module again.
 */
public final class DatabaseModule_ProvideSyncUserStateDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideSyncUserStateDaoFactory(
      d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncUserStateDao get() {
    return provideSyncUserStateDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncUserStateDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideSyncUserStateDaoFactory(databaseProvider);
  }

  /**
   * Static, so code holding a BridavikDatabase can skip the factory.
   */
  public static SyncUserStateDao provideSyncUserStateDao(BridavikDatabase database) {
    SyncUserStateDao dao = DatabaseModule.INSTANCE.provideSyncUserStateDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
