package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

/**
 * Supplies RecoveryProgressSnapshotDao from the BridavikDatabase that databaseProvider yields. The
 * DAO itself comes from the module, not from this class.
 */
public final class RecoveryBindingsModule_ProvideRecoveryProgressSnapshotDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private RecoveryBindingsModule_ProvideRecoveryProgressSnapshotDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecoveryProgressSnapshotDao get() {
    // The database is requested again on every get(). A provider of another type fails on this
    // cast with ClassCastException when get() runs, not when create() runs.
    return provideRecoveryProgressSnapshotDao((BridavikDatabase) databaseProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryProgressSnapshotDaoFactory create(
      Provider databaseProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryProgressSnapshotDaoFactory(databaseProvider);
  }

  /**
   * Callers that already hold a BridavikDatabase can use this without a factory instance.
   */
  public static RecoveryProgressSnapshotDao provideRecoveryProgressSnapshotDao(
      BridavikDatabase database) {
    RecoveryProgressSnapshotDao dao = RecoveryBindingsModule.INSTANCE.provideRecoveryProgressSnapshotDao(database);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
