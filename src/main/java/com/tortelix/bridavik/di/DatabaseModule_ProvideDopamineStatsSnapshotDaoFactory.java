/*
 * Supplies a DopamineStatsSnapshotDao when Dagger asks for one. get() casts the database taken
 * from its provider, and the static provide method delegates to the module and rejects a null
 * result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao;

import dagger.internal.Provider;

/**
 * Supplies the DopamineStatsSnapshotDao that DatabaseModule obtains from the BridavikDatabase held
 * by databaseProvider.
 */
public final class DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; instances exist only through create().
   */
  private DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory(databaseProvider);
  }

  @Override
  public DopamineStatsSnapshotDao get() {
    // The provider is consulted on every call. A value of the wrong type raises ClassCastException
    // at this cast.
    return provideDopamineStatsSnapshotDao((BridavikDatabase) databaseProvider.get());
  }

  public static DopamineStatsSnapshotDao provideDopamineStatsSnapshotDao(BridavikDatabase database) {
    DopamineStatsSnapshotDao dao = DatabaseModule.INSTANCE.provideDopamineStatsSnapshotDao(database);
    // Raises an exception rather than letting a null DAO escape.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
