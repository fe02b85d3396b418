package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao;

import dagger.internal.Provider;

/**
 * Supplies a NextDecisionPeriodDao from whatever BridavikDatabase the wrapped provider returns. No
 * DAO is stored here, so every get() asks the provider and the module again.
 */
public final class DatabaseModule_ProvideNextDecisionPeriodDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideNextDecisionPeriodDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NextDecisionPeriodDao get() {
    return provideNextDecisionPeriodDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideNextDecisionPeriodDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideNextDecisionPeriodDaoFactory(databaseProvider);
  }

  /**
   * Static, so code that already holds a BridavikDatabase can get the DAO without a factory
   * instance.
   */
  public static NextDecisionPeriodDao provideNextDecisionPeriodDao(BridavikDatabase database) {
    NextDecisionPeriodDao dao = DatabaseModule.INSTANCE.provideNextDecisionPeriodDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
