package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao;

import md.d_2;

/**
 * Supplies a NextDecisionPeriodDao from whatever BridavikDatabase the wrapped provider returns. No
 * DAO is stored here, so every get() asks the provider and the module again.
 */
public final class DatabaseModule_ProvideNextDecisionPeriodDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideNextDecisionPeriodDaoFactory(
      d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NextDecisionPeriodDao get() {
    return provideNextDecisionPeriodDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideNextDecisionPeriodDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideNextDecisionPeriodDaoFactory(databaseProvider);
  }

  /**
   * Static, so code that already holds a BridavikDatabase can get the DAO without a factory
   * instance.
   */
  public static NextDecisionPeriodDao provideNextDecisionPeriodDao(BridavikDatabase database) {
    NextDecisionPeriodDao dao = DatabaseModule.INSTANCE.provideNextDecisionPeriodDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
