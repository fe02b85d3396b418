/*
 * Pairs a DAO provider with an AppPreferences provider; get() reads both, casts them and
 * constructs a new AchievementRepository on each call.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.AchievementDao;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class AchievementRepository_Factory implements dagger.internal.Factory {
  private final Provider achievementDaoProvider;

  private final Provider appPreferencesProvider;

  private AchievementRepository_Factory(Provider achievementDaoProvider,
      Provider appPreferencesProvider) {
    this.achievementDaoProvider = achievementDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AchievementRepository get() {
    // The DAO provider is called before the preferences provider, and a value of the wrong type
    // fails here with ClassCastException.
    return newInstance((AchievementDao) achievementDaoProvider.get(), (AppPreferences) appPreferencesProvider.get());
  }

  public static AchievementRepository_Factory create(
      Provider achievementDaoProvider,
      Provider appPreferencesProvider) {
    return new AchievementRepository_Factory(achievementDaoProvider, appPreferencesProvider);
  }

  /**
   * Constructs the repository from values already in hand, bypassing the providers.
   */
  public static AchievementRepository newInstance(AchievementDao achievementDao,
      AppPreferences appPreferences) {
    return new AchievementRepository(achievementDao, appPreferences);
  }
}
