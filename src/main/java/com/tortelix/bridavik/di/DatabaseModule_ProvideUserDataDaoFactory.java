/*
 * Provides a UserDataDao: get() pulls a BridavikDatabase from its provider and hands it to the
 * static provideUserDataDao, which fetches the DAO from DatabaseModule.INSTANCE and rejects null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.UserDataDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideUserDataDaoFactory implements dagger.internal.Factory {
  /**
   * Queried on each get(); the factory stores nothing else.
   */
  private final Provider databaseProvider;

  private DatabaseModule_ProvideUserDataDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDataDao get() {
    return provideUserDataDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserDataDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideUserDataDaoFactory(databaseProvider);
  }

  /**
   * Static, so code holding a BridavikDatabase needs no factory instance.
   */
  public static UserDataDao provideUserDataDao(BridavikDatabase database) {
    UserDataDao dao = DatabaseModule.INSTANCE.provideUserDataDao(database);
    // Throws NullPointerException rather than returning a null DAO.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
