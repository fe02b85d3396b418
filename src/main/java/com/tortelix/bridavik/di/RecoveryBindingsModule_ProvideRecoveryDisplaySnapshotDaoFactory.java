package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Takes the DAO from BridavikDatabase through the module. Every get() asks the database provider
 * again, so callers share one DAO only if that provider or the module returns the same one.
 */
public final class RecoveryBindingsModule_ProvideRecoveryDisplaySnapshotDaoFactory implements dagger.internal.Factory<RecoveryDisplaySnapshotDao> {
  private final Provider<BridavikDatabase> databaseProvider;

  private RecoveryBindingsModule_ProvideRecoveryDisplaySnapshotDaoFactory(
      Provider<BridavikDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecoveryDisplaySnapshotDao get() {
    return provideRecoveryDisplaySnapshotDao(databaseProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryDisplaySnapshotDaoFactory create(
      Provider<BridavikDatabase> databaseProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryDisplaySnapshotDaoFactory(databaseProvider);
  }

  public static RecoveryDisplaySnapshotDao provideRecoveryDisplaySnapshotDao(
      BridavikDatabase database) {
    RecoveryDisplaySnapshotDao dao = RecoveryBindingsModule.INSTANCE.provideRecoveryDisplaySnapshotDao(database);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
