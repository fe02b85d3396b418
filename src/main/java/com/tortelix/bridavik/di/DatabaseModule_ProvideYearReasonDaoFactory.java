package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.YearReasonDao;

import md.d_2;

/**
 * Supplies a YearReasonDao from the wrapped database provider. Nothing is kept, so each get()
 * calls the module again.
 */
public final class DatabaseModule_ProvideYearReasonDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideYearReasonDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public YearReasonDao get() {
    return provideYearReasonDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideYearReasonDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideYearReasonDaoFactory(databaseProvider);
  }

  /**
   * Static, so a caller holding a BridavikDatabase can bypass the factory.
   */
  public static YearReasonDao provideYearReasonDao(BridavikDatabase database) {
    YearReasonDao dao = DatabaseModule.INSTANCE.provideYearReasonDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
