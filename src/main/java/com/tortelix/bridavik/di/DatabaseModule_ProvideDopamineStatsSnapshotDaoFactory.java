package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao;

import md.d_2;

/**
 * Supplies the DopamineStatsSnapshotDao that DatabaseModule obtains from the BridavikDatabase held
 * by databaseProvider.
 */
public final class DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory(databaseProvider);
  }

  @Override
  public DopamineStatsSnapshotDao get() {
    return provideDopamineStatsSnapshotDao((BridavikDatabase) databaseProvider.get());
  }

  public static DopamineStatsSnapshotDao provideDopamineStatsSnapshotDao(BridavikDatabase database) {
    DopamineStatsSnapshotDao dao = DatabaseModule.INSTANCE.provideDopamineStatsSnapshotDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
