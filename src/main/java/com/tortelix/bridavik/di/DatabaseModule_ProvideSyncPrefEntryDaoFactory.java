package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncPrefEntryDao;

import md.d_2;

/**
 * Supplies a SyncPrefEntryDao from the wrapped database provider. Nothing is cached here, so each
 * get() calls the provider and the module again.
 */
public final class DatabaseModule_ProvideSyncPrefEntryDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideSyncPrefEntryDaoFactory(
      d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncPrefEntryDao get() {
    return provideSyncPrefEntryDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncPrefEntryDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideSyncPrefEntryDaoFactory(databaseProvider);
  }

  /**
   * Static, so code holding a BridavikDatabase can obtain the DAO without a factory instance.
   */
  public static SyncPrefEntryDao provideSyncPrefEntryDao(BridavikDatabase database) {
    SyncPrefEntryDao dao = DatabaseModule.INSTANCE.provideSyncPrefEntryDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
