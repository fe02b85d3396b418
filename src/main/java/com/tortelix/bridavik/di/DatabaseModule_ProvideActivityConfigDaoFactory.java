package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao;

import dagger.internal.Preconditions;

import md.Provider2;

/**
 * Returns a DopamineActivityConfigDao even though the method name says ActivityConfig. Each get()
 * fetches the database again.
 */
public final class DatabaseModule_ProvideActivityConfigDaoFactory implements Provider2 {
  private final Provider2 databaseProvider;

  private DatabaseModule_ProvideActivityConfigDaoFactory(Provider2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DopamineActivityConfigDao get() {
    return provideActivityConfigDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideActivityConfigDaoFactory create(
      Provider2 databaseProvider) {
    return new DatabaseModule_ProvideActivityConfigDaoFactory(databaseProvider);
  }

  public static DopamineActivityConfigDao provideActivityConfigDao(BridavikDatabase database) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideActivityConfigDao(database));
  }
}
