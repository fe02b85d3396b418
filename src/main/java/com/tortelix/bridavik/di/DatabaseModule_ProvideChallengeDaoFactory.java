package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.ChallengeDao;

import md.d_2;

/**
 * Gives a ChallengeDao on each get() call from the database that databaseProvider returns. Nothing
 * is cached in this class.
 */
public final class DatabaseModule_ProvideChallengeDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideChallengeDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideChallengeDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideChallengeDaoFactory(databaseProvider);
  }

  public static ChallengeDao provideChallengeDao(BridavikDatabase database) {
    ChallengeDao dao = DatabaseModule.INSTANCE.provideChallengeDao(database);
    a.a_2.f(dao);
    return dao;
  }

  @Override
  public ChallengeDao get() {
    // Any other provided type fails with ClassCastException at this cast.
    return provideChallengeDao((BridavikDatabase) databaseProvider.get());
  }
}
