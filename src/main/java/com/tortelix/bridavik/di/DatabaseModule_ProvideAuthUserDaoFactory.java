/*
 * Supplies an AuthUserDao by passing the BridavikDatabase from databaseProvider to
 * DatabaseModule.INSTANCE, looking the database up anew on each get().
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AuthUserDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideAuthUserDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideAuthUserDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Keeps the provider without calling it, so creating the factory does not touch the database.
   */
  public static DatabaseModule_ProvideAuthUserDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideAuthUserDaoFactory(databaseProvider);
  }

  /**
   * A static path for callers that already hold the database.
   */
  public static AuthUserDao provideAuthUserDao(BridavikDatabase database) {
    AuthUserDao dao = DatabaseModule.INSTANCE.provideAuthUserDao(database);
    // A null dao from the module throws NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public AuthUserDao get() {
    // A ClassCastException here means the provider yielded something other than a BridavikDatabase.
    return provideAuthUserDao((BridavikDatabase) databaseProvider.get());
  }
}
