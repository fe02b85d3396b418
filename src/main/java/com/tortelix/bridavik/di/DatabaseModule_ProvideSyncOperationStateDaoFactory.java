/*
 * Produces a SyncOperationStateDao: get() asks its provider for a BridavikDatabase and passes it
 * to the static provideSyncOperationStateDao, which lets DatabaseModule.INSTANCE build the DAO and
 * refuses a null one.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncOperationStateDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncOperationStateDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideSyncOperationStateDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncOperationStateDao get() {
    return provideSyncOperationStateDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncOperationStateDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideSyncOperationStateDaoFactory(databaseProvider);
  }

  /**
   * Also usable directly by code that already holds a BridavikDatabase.
   */
  public static SyncOperationStateDao provideSyncOperationStateDao(BridavikDatabase database) {
    SyncOperationStateDao dao = DatabaseModule.INSTANCE.provideSyncOperationStateDao(database);
    // Throws NullPointerException when the module returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
