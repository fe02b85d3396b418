/*
 * Supplies AchievementRepository: get() pulls an AchievementDao and AppPreferences from two
 * providers, in that order, and passes both to DatabaseModule.provideAchievementRepository,
 * rejecting a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.AchievementDao;
import com.tortelix.bridavik.repository.AchievementRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideAchievementRepositoryFactory implements dagger.internal.Factory {
  private final Provider achievementDaoProvider;

  private final Provider appPreferencesProvider;

  private DatabaseModule_ProvideAchievementRepositoryFactory(
      Provider achievementDaoProvider,
      Provider appPreferencesProvider) {
    this.achievementDaoProvider = achievementDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AchievementRepository get() {
    // Arguments are evaluated left to right, so the DAO provider is called before the preferences
    // provider, and either cast fails with ClassCastException on a wrongly typed value.
    return provideAchievementRepository((AchievementDao) achievementDaoProvider.get(), (AppPreferences) appPreferencesProvider.get());
  }

  public static DatabaseModule_ProvideAchievementRepositoryFactory create(
      Provider achievementDaoProvider,
      Provider appPreferencesProvider) {
    // Provider order matters: the first is the DAO source and the second is the preferences
    // source, and swapping them only fails at get() time.
    return new DatabaseModule_ProvideAchievementRepositoryFactory(achievementDaoProvider, appPreferencesProvider);
  }

  public static AchievementRepository provideAchievementRepository(AchievementDao achievementDao,
      AppPreferences appPreferences) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAchievementRepository(achievementDao, appPreferences));
  }
}
