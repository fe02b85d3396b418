/*
 * Provides a SyncPrefEntryDao: get() takes a BridavikDatabase from its provider and forwards it to
 * the static provideSyncPrefEntryDao, which obtains the DAO from DatabaseModule.INSTANCE and
 * rejects null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncPrefEntryDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncPrefEntryDaoFactory implements dagger.internal.Factory {
  /**
   * Consulted on each get(); no DAO is cached in this factory.
   */
  private final Provider databaseProvider;

  private DatabaseModule_ProvideSyncPrefEntryDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncPrefEntryDao get() {
    return provideSyncPrefEntryDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncPrefEntryDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideSyncPrefEntryDaoFactory(databaseProvider);
  }

  /**
   * Static, so code holding a BridavikDatabase can obtain the DAO without a factory instance.
   */
  public static SyncPrefEntryDao provideSyncPrefEntryDao(BridavikDatabase database) {
    SyncPrefEntryDao dao = DatabaseModule.INSTANCE.provideSyncPrefEntryDao(database);
    // NullPointerException if the module hands back null, so get() never returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
