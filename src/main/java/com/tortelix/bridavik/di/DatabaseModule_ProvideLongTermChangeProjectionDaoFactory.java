package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao;

import md.d_2;

/**
 * Supplies the LongTermChangeProjectionDao that DatabaseModule obtains from the BridavikDatabase
 * held by databaseProvider.
 */
public final class DatabaseModule_ProvideLongTermChangeProjectionDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideLongTermChangeProjectionDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideLongTermChangeProjectionDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideLongTermChangeProjectionDaoFactory(databaseProvider);
  }

  @Override
  public LongTermChangeProjectionDao get() {
    return provideLongTermChangeProjectionDao((BridavikDatabase) databaseProvider.get());
  }

  public static LongTermChangeProjectionDao provideLongTermChangeProjectionDao(
      BridavikDatabase database) {
    LongTermChangeProjectionDao dao = DatabaseModule.INSTANCE.provideLongTermChangeProjectionDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
