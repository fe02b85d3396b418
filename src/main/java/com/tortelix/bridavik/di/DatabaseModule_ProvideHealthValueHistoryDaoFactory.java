/*
 * Makes a HealthValueHistoryDao available to Dagger. get() casts the database supplied by the
 * provider, and the static provide method delegates to the module and checks the result for null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao;

import dagger.internal.Provider;

/**
 * Supplies the HealthValueHistoryDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideHealthValueHistoryDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; instances are created only by create().
   */
  private DatabaseModule_ProvideHealthValueHistoryDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideHealthValueHistoryDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideHealthValueHistoryDaoFactory(databaseProvider);
  }

  @Override
  public HealthValueHistoryDao get() {
    // Looks the database up afresh each time. A provider with the wrong type fails here with
    // ClassCastException.
    return provideHealthValueHistoryDao((BridavikDatabase) databaseProvider.get());
  }

  public static HealthValueHistoryDao provideHealthValueHistoryDao(BridavikDatabase database) {
    HealthValueHistoryDao dao = DatabaseModule.INSTANCE.provideHealthValueHistoryDao(database);
    // Rejects a null result from the module with an exception.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
