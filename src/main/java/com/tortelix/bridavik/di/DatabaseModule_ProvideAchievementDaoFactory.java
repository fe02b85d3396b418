package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AchievementDao;

import dagger.internal.Preconditions;

import md.Provider2;

/**
 * Each get() fetches the database and asks the module for the DAO. The factory keeps neither.
 */
public final class DatabaseModule_ProvideAchievementDaoFactory implements Provider2 {
  private final Provider2 databaseProvider;

  private DatabaseModule_ProvideAchievementDaoFactory(Provider2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AchievementDao get() {
    // Throws ClassCastException if the provider yields anything other than a BridavikDatabase.
    return provideAchievementDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAchievementDaoFactory create(
      Provider2 databaseProvider) {
    return new DatabaseModule_ProvideAchievementDaoFactory(databaseProvider);
  }

  public static AchievementDao provideAchievementDao(BridavikDatabase database) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAchievementDao(database));
  }
}
