/*
 * Wraps a SyncOperationStateDao into a SyncOperationStateStore: get() takes the DAO from its
 * provider, and the static provideSyncOperationStateStore passes it to DatabaseModule.INSTANCE and
 * checks the result for null. Nothing is kept between calls.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.SyncOperationStateDao;
import com.tortelix.bridavik.sync.operation.SyncOperationStateStore;

import dagger.internal.Provider;

/**
 * Builds the store from a SyncOperationStateDao provider, not from the database. Each get()
 * therefore resolves the DAO chain down to BridavikDatabase first.
 */
public final class DatabaseModule_ProvideSyncOperationStateStoreFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private DatabaseModule_ProvideSyncOperationStateStoreFactory(
      Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SyncOperationStateStore get() {
    return provideSyncOperationStateStore((SyncOperationStateDao) daoProvider.get());
  }

  public static DatabaseModule_ProvideSyncOperationStateStoreFactory create(
      Provider daoProvider) {
    return new DatabaseModule_ProvideSyncOperationStateStoreFactory(daoProvider);
  }

  /**
   * Static entry point for code that already has a DAO; it skips the provider entirely.
   */
  public static SyncOperationStateStore provideSyncOperationStateStore(SyncOperationStateDao dao) {
    SyncOperationStateStore store = DatabaseModule.INSTANCE.provideSyncOperationStateStore(dao);
    // A null store from the module raises NullPointerException here instead of reaching callers.
    dagger.internal.Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
