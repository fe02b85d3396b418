/*
 * Resolves an EarlyRiseCheckinDao for Dagger. get() takes the database from its provider, and the
 * static provide method hands it to the module and verifies the result is not null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao;

import dagger.internal.Provider;

/**
 * Supplies the EarlyRiseCheckinDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideEarlyRiseCheckinDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; use create() to obtain an instance.
   */
  private DatabaseModule_ProvideEarlyRiseCheckinDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideEarlyRiseCheckinDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideEarlyRiseCheckinDaoFactory(databaseProvider);
  }

  @Override
  public EarlyRiseCheckinDao get() {
    // Queries the provider on each call and casts the result. ClassCastException follows if the
    // provider supplies another type.
    return provideEarlyRiseCheckinDao((BridavikDatabase) databaseProvider.get());
  }

  public static EarlyRiseCheckinDao provideEarlyRiseCheckinDao(BridavikDatabase database) {
    EarlyRiseCheckinDao dao = DatabaseModule.INSTANCE.provideEarlyRiseCheckinDao(database);
    // Throws when the module returns null, so no null DAO is handed on.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
