/*
 * Lets Dagger resolve a DopamineCheckinDayDao on demand. get() reads the database from its
 * provider, and the static provide method then delegates to the module and null-checks the result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;

import dagger.internal.Provider;

/**
 * Supplies the DopamineCheckinDayDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideDopamineCheckinDayDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; instances come only from create().
   */
  private DatabaseModule_ProvideDopamineCheckinDayDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDopamineCheckinDayDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideDopamineCheckinDayDaoFactory(databaseProvider);
  }

  @Override
  public DopamineCheckinDayDao get() {
    // The provider is queried on every call and its value is cast. A value that is not a
    // BridavikDatabase fails with ClassCastException.
    return provideDopamineCheckinDayDao((BridavikDatabase) databaseProvider.get());
  }

  public static DopamineCheckinDayDao provideDopamineCheckinDayDao(BridavikDatabase database) {
    DopamineCheckinDayDao dao = DatabaseModule.INSTANCE.provideDopamineCheckinDayDao(database);
    // Fails fast with an exception when the module hands back null instead of a DAO.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
