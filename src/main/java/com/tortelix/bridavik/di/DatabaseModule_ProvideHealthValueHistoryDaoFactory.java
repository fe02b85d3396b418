package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao;

import md.d_2;

/**
 * Supplies the HealthValueHistoryDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideHealthValueHistoryDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideHealthValueHistoryDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideHealthValueHistoryDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideHealthValueHistoryDaoFactory(databaseProvider);
  }

  @Override
  public HealthValueHistoryDao get() {
    return provideHealthValueHistoryDao((BridavikDatabase) databaseProvider.get());
  }

  public static HealthValueHistoryDao provideHealthValueHistoryDao(BridavikDatabase database) {
    HealthValueHistoryDao dao = DatabaseModule.INSTANCE.provideHealthValueHistoryDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
