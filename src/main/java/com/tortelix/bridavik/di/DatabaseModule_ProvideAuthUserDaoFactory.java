package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AuthUserDao;

import md.d_2;

/**
 * Supplies an AuthUserDao from the database that databaseProvider returns, asking again on each
 * get() call. The factory holds no dao.
 */
public final class DatabaseModule_ProvideAuthUserDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideAuthUserDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideAuthUserDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideAuthUserDaoFactory(databaseProvider);
  }

  public static AuthUserDao provideAuthUserDao(BridavikDatabase database) {
    AuthUserDao dao = DatabaseModule.INSTANCE.provideAuthUserDao(database);
    a.a_2.f(dao);
    return dao;
  }

  @Override
  public AuthUserDao get() {
    // A ClassCastException here means the provider yielded something other than a BridavikDatabase.
    return provideAuthUserDao((BridavikDatabase) databaseProvider.get());
  }
}
