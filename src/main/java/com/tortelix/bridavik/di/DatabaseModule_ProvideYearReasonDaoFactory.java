/*
 * Provides a YearReasonDao: get() asks its provider for a BridavikDatabase and passes it to the
 * static provideYearReasonDao, which gets the DAO from DatabaseModule.INSTANCE and throws if it is
 * null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.YearReasonDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideYearReasonDaoFactory implements dagger.internal.Factory {
  /**
   * Read once per get(); no DAO is kept between calls.
   */
  private final Provider databaseProvider;

  private DatabaseModule_ProvideYearReasonDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public YearReasonDao get() {
    return provideYearReasonDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideYearReasonDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideYearReasonDaoFactory(databaseProvider);
  }

  /**
   * Static, so a caller holding a BridavikDatabase can bypass the factory.
   */
  public static YearReasonDao provideYearReasonDao(BridavikDatabase database) {
    YearReasonDao dao = DatabaseModule.INSTANCE.provideYearReasonDao(database);
    // Null from the module ends in NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
