package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao;

import md.d_2;

/**
 * Supplies a SyncUploadQueueDao from the wrapped database provider. The factory stores no DAO, so
 * every get() calls the module anew.
 */
public final class DatabaseModule_ProvideSyncUploadQueueDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideSyncUploadQueueDaoFactory(
      d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncUploadQueueDao get() {
    return provideSyncUploadQueueDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncUploadQueueDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideSyncUploadQueueDaoFactory(databaseProvider);
  }

  /**
   * Static, so a caller holding a BridavikDatabase needs no factory instance.
   */
  public static SyncUploadQueueDao provideSyncUploadQueueDao(BridavikDatabase database) {
    SyncUploadQueueDao dao = DatabaseModule.INSTANCE.provideSyncUploadQueueDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
