/*
 * Yields a SyncUserStateDao: get() draws a BridavikDatabase from its provider and passes it to the
 * static provideSyncUserStateDao, which obtains the DAO from DatabaseModule.INSTANCE and throws if
 * it is null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncUserStateDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncUserStateDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideSyncUserStateDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncUserStateDao get() {
    // Cast from Object because the Provider is raw; any other type fails here with
    // ClassCastException.
    return provideSyncUserStateDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncUserStateDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideSyncUserStateDaoFactory(databaseProvider);
  }

  /**
   * Static, so code holding a BridavikDatabase can skip the factory.
   */
  public static SyncUserStateDao provideSyncUserStateDao(BridavikDatabase database) {
    SyncUserStateDao dao = DatabaseModule.INSTANCE.provideSyncUserStateDao(database);
    // Null from the module becomes a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
