/*
 * Turns the BridavikDatabase from databaseProvider into an AppInfoDao through
 * DatabaseModule.INSTANCE, repeating the lookup on each get() because only the provider is kept.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AppInfoDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideAppInfoDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideAppInfoDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Stores the provider without calling it; the database is first requested when get() runs.
   */
  public static DatabaseModule_ProvideAppInfoDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideAppInfoDaoFactory(databaseProvider);
  }

  public static AppInfoDao provideAppInfoDao(BridavikDatabase database) {
    AppInfoDao dao = DatabaseModule.INSTANCE.provideAppInfoDao(database);
    // A null dao from the module stops here with NullPointerException instead of reaching callers.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public AppInfoDao get() {
    // A value from databaseProvider that is not a BridavikDatabase fails here with
    // ClassCastException.
    return provideAppInfoDao((BridavikDatabase) databaseProvider.get());
  }
}
