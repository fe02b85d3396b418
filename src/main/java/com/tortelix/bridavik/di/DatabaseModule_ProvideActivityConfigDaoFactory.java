/*
 * Supplies DopamineActivityConfigDao by passing a BridavikDatabase from its provider to
 * DatabaseModule.provideActivityConfigDao.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideActivityConfigDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideActivityConfigDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DopamineActivityConfigDao get() {
    // Each get() fetches the database and calls the module again; a value that is not a
    // BridavikDatabase fails with ClassCastException.
    return provideActivityConfigDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideActivityConfigDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideActivityConfigDaoFactory(databaseProvider);
  }

  public static DopamineActivityConfigDao provideActivityConfigDao(BridavikDatabase database) {
    // checkNotNullFromProvides throws NullPointerException for a null DAO and otherwise returns it
    // as is.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideActivityConfigDao(database));
  }
}
