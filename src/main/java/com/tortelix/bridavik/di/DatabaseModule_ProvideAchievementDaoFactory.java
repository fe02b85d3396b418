/*
 * Supplies AchievementDao by taking a BridavikDatabase from its provider and passing it to
 * DatabaseModule.provideAchievementDao.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AchievementDao;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideAchievementDaoFactory implements dagger.internal.Factory {
  /**
   * Kept for the factory's lifetime and read on every get(), so each call asks the provider for
   * the database again.
   */
  private final Provider databaseProvider;

  private DatabaseModule_ProvideAchievementDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AchievementDao get() {
    // Throws ClassCastException if the provider yields anything other than a BridavikDatabase.
    return provideAchievementDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAchievementDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideAchievementDaoFactory(databaseProvider);
  }

  public static AchievementDao provideAchievementDao(BridavikDatabase database) {
    // The DAO from the module is returned unchanged unless it is null, which throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAchievementDao(database));
  }
}
