package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.SyncOperationStateDao;
import com.tortelix.bridavik.sync.operation.SyncOperationStateStore;

import md.d_2;

/**
 * Builds the store from a SyncOperationStateDao provider, not from the database. Each get()
 * therefore resolves the DAO chain down to BridavikDatabase first.
 */
public final class DatabaseModule_ProvideSyncOperationStateStoreFactory implements d_2 {
  private final d_2 daoProvider;

  private DatabaseModule_ProvideSyncOperationStateStoreFactory(
      d_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SyncOperationStateStore get() {
    // The provider must yield a SyncOperationStateDao; any other type throws ClassCastException at
    // this point.
    return provideSyncOperationStateStore((SyncOperationStateDao) daoProvider.get());
  }

  public static DatabaseModule_ProvideSyncOperationStateStoreFactory create(
      d_2 daoProvider) {
    return new DatabaseModule_ProvideSyncOperationStateStoreFactory(daoProvider);
  }

  public static SyncOperationStateStore provideSyncOperationStateStore(SyncOperationStateDao dao) {
    SyncOperationStateStore store = DatabaseModule.INSTANCE.provideSyncOperationStateStore(dao);
    a.a_2.f(store);
    return store;
  }
}
