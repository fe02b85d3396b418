/*
 * Resolves a LongTermReviewDao for Dagger. get() casts the provider's database, and the static
 * provide method delegates to the module and rejects null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.LongTermReviewDao;

import dagger.internal.Provider;

/**
 * Supplies the LongTermReviewDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideLongTermReviewDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; instances come only from create().
   */
  private DatabaseModule_ProvideLongTermReviewDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideLongTermReviewDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideLongTermReviewDaoFactory(databaseProvider);
  }

  @Override
  public LongTermReviewDao get() {
    // Queries the provider on each call; a wrong type fails the cast with ClassCastException.
    return provideLongTermReviewDao((BridavikDatabase) databaseProvider.get());
  }

  public static LongTermReviewDao provideLongTermReviewDao(BridavikDatabase database) {
    LongTermReviewDao dao = DatabaseModule.INSTANCE.provideLongTermReviewDao(database);
    // Throws when the module returns null instead of a DAO.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
