package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.LongTermReviewDao;

import md.d_2;

/**
 * Supplies the LongTermReviewDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideLongTermReviewDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideLongTermReviewDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideLongTermReviewDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideLongTermReviewDaoFactory(databaseProvider);
  }

  @Override
  public LongTermReviewDao get() {
    return provideLongTermReviewDao((BridavikDatabase) databaseProvider.get());
  }

  public static LongTermReviewDao provideLongTermReviewDao(BridavikDatabase database) {
    LongTermReviewDao dao = DatabaseModule.INSTANCE.provideLongTermReviewDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
