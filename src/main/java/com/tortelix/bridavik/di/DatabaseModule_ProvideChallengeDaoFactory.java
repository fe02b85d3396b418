/*
 * Produces a ChallengeDao from the BridavikDatabase that databaseProvider yields, through
 * DatabaseModule.INSTANCE, and fails on a null dao.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.ChallengeDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideChallengeDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideChallengeDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideChallengeDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideChallengeDaoFactory(databaseProvider);
  }

  public static ChallengeDao provideChallengeDao(BridavikDatabase database) {
    ChallengeDao dao = DatabaseModule.INSTANCE.provideChallengeDao(database);
    // A NullPointerException here signals that the module returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public ChallengeDao get() {
    // Pulls the database from the provider on every call and keeps no dao; a value of the wrong
    // type fails the cast with ClassCastException.
    return provideChallengeDao((BridavikDatabase) databaseProvider.get());
  }
}
