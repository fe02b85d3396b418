/*
 * Gives Dagger a way to produce a DopaminePornYearStatsDao. get() pulls the database out of the
 * single stored provider, and the static method passes it to the module and guards against null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao;

import dagger.internal.Provider;

/**
 * Supplies the DopaminePornYearStatsDao that DatabaseModule obtains from the BridavikDatabase held
 * by databaseProvider.
 */
public final class DatabaseModule_ProvideDopaminePornYearStatsDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; create() is the sole entry point for building this factory.
   */
  private DatabaseModule_ProvideDopaminePornYearStatsDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDopaminePornYearStatsDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideDopaminePornYearStatsDaoFactory(databaseProvider);
  }

  @Override
  public DopaminePornYearStatsDao get() {
    // The database is looked up again on each call, and the cast fails with ClassCastException if
    // the provider returns another type.
    return provideDopaminePornYearStatsDao((BridavikDatabase) databaseProvider.get());
  }

  public static DopaminePornYearStatsDao provideDopaminePornYearStatsDao(BridavikDatabase database) {
    DopaminePornYearStatsDao dao = DatabaseModule.INSTANCE.provideDopaminePornYearStatsDao(database);
    // Throws instead of returning when the module produces no DAO.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
