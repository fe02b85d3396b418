package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao;

import md.d_2;

/**
 * Supplies the DopaminePornYearStatsDao that DatabaseModule obtains from the BridavikDatabase held
 * by databaseProvider.
 */
public final class DatabaseModule_ProvideDopaminePornYearStatsDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideDopaminePornYearStatsDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDopaminePornYearStatsDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideDopaminePornYearStatsDaoFactory(databaseProvider);
  }

  @Override
  public DopaminePornYearStatsDao get() {
    return provideDopaminePornYearStatsDao((BridavikDatabase) databaseProvider.get());
  }

  public static DopaminePornYearStatsDao provideDopaminePornYearStatsDao(BridavikDatabase database) {
    DopaminePornYearStatsDao dao = DatabaseModule.INSTANCE.provideDopaminePornYearStatsDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
