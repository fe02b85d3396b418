/*
 * Produces a DopamineReflectionDao for Dagger in two steps. get() fetches and casts the database,
 * and the static provide method delegates to the module and null-checks the result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;

import dagger.internal.Provider;

/**
 * Supplies the DopamineReflectionDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideDopamineReflectionDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; only create() constructs instances.
   */
  private DatabaseModule_ProvideDopamineReflectionDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDopamineReflectionDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideDopamineReflectionDaoFactory(databaseProvider);
  }

  @Override
  public DopamineReflectionDao get() {
    // Reads the provider fresh on each call. A provider holding something other than a
    // BridavikDatabase fails here with ClassCastException.
    return provideDopamineReflectionDao((BridavikDatabase) databaseProvider.get());
  }

  public static DopamineReflectionDao provideDopamineReflectionDao(BridavikDatabase database) {
    DopamineReflectionDao dao = DatabaseModule.INSTANCE.provideDopamineReflectionDao(database);
    // Turns a null module result into an immediate exception.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
