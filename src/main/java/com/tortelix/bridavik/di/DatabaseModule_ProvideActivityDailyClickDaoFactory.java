/*
 * Supplies an ActivityDailyClickDao on demand: get() pulls a BridavikDatabase from the stored
 * provider and hands it to DatabaseModule.INSTANCE, whose result must be non-null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.ActivityDailyClickDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideActivityDailyClickDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideActivityDailyClickDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * The only way to build the factory, since the constructor is private; the provider is stored as
   * given and is not called yet.
   */
  public static DatabaseModule_ProvideActivityDailyClickDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideActivityDailyClickDaoFactory(databaseProvider);
  }

  public static ActivityDailyClickDao provideActivityDailyClickDao(BridavikDatabase database) {
    ActivityDailyClickDao dao = DatabaseModule.INSTANCE.provideActivityDailyClickDao(database);
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // dao.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public ActivityDailyClickDao get() {
    // Throws ClassCastException when databaseProvider yields something other than a
    // BridavikDatabase.
    return provideActivityDailyClickDao((BridavikDatabase) databaseProvider.get());
  }
}
