package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncOperationStateDao;

import md.d_2;

/**
 * Supplies a SyncOperationStateDao from the wrapped database provider. This DAO feeds the
 * SyncOperationStateStore factory, so that store's get() runs this chain too.
 */
public final class DatabaseModule_ProvideSyncOperationStateDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideSyncOperationStateDaoFactory(
      d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncOperationStateDao get() {
    return provideSyncOperationStateDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncOperationStateDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideSyncOperationStateDaoFactory(databaseProvider);
  }

  /**
   * Static form used when the database is already at hand. The result passes the check call before
   * being returned.
   */
  public static SyncOperationStateDao provideSyncOperationStateDao(BridavikDatabase database) {
    SyncOperationStateDao dao = DatabaseModule.INSTANCE.provideSyncOperationStateDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
