/*
 * Supplies a ProactiveProtectionDao: get() obtains a BridavikDatabase from its provider, casts it,
 * and passes it to the static provideProactiveProtectionDao, which asks DatabaseModule.INSTANCE
 * for the DAO and rejects null. Nothing is cached, so each get() repeats both steps.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideProactiveProtectionDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideProactiveProtectionDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProactiveProtectionDao get() {
    return provideProactiveProtectionDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideProactiveProtectionDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideProactiveProtectionDaoFactory(databaseProvider);
  }

  /**
   * Callable without a factory instance when a database is already at hand.
   */
  public static ProactiveProtectionDao provideProactiveProtectionDao(BridavikDatabase database) {
    ProactiveProtectionDao dao = DatabaseModule.INSTANCE.provideProactiveProtectionDao(database);
    // A null DAO from the module ends here in a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
