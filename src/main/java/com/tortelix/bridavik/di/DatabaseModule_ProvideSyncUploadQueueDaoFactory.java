/*
 * Serves SyncUploadQueueDao instances: get() fetches a BridavikDatabase through its provider and
 * runs it through the static provideSyncUploadQueueDao, where DatabaseModule.INSTANCE supplies the
 * DAO and a null result is rejected.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncUploadQueueDaoFactory implements dagger.internal.Factory {
  /**
   * The only state; the database is asked for anew on every get().
   */
  private final Provider databaseProvider;

  private DatabaseModule_ProvideSyncUploadQueueDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncUploadQueueDao get() {
    return provideSyncUploadQueueDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncUploadQueueDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideSyncUploadQueueDaoFactory(databaseProvider);
  }

  /**
   * Static, so a caller holding a BridavikDatabase needs no factory instance.
   */
  public static SyncUploadQueueDao provideSyncUploadQueueDao(BridavikDatabase database) {
    SyncUploadQueueDao dao = DatabaseModule.INSTANCE.provideSyncUploadQueueDao(database);
    // Stops a null DAO with NullPointerException before it is returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
