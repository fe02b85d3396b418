package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.UserDataDao;

import md.d_2;

/**
 * Supplies a UserDataDao from the wrapped database provider. Each get() calls the provider and the
 * module again, since nothing is stored.
 */
public final class DatabaseModule_ProvideUserDataDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideUserDataDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDataDao get() {
    return provideUserDataDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserDataDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideUserDataDaoFactory(databaseProvider);
  }

  /**
   * Static, so code holding a BridavikDatabase needs no factory instance.
   */
  public static UserDataDao provideUserDataDao(BridavikDatabase database) {
    UserDataDao dao = DatabaseModule.INSTANCE.provideUserDataDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
