package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.AchievementDao;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import md.d_2;

public final class AchievementRepository_Factory implements d_2 {
  private final d_2 achievementDaoProvider;

  private final d_2 appPreferencesProvider;

  private AchievementRepository_Factory(d_2 achievementDaoProvider,
      d_2 appPreferencesProvider) {
    this.achievementDaoProvider = achievementDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Each call fetches the dao and the preferences anew and builds a new AchievementRepository. A
   * null from either provider is passed on unchanged, because casting null succeeds.
   */
  @Override
  public AchievementRepository get() {
    return newInstance((AchievementDao) achievementDaoProvider.get(), (AppPreferences) appPreferencesProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static AchievementRepository_Factory create(
      d_2 achievementDaoProvider,
      d_2 appPreferencesProvider) {
    return new AchievementRepository_Factory(achievementDaoProvider, appPreferencesProvider);
  }

  public static AchievementRepository newInstance(AchievementDao achievementDao,
      AppPreferences appPreferences) {
    return new AchievementRepository(achievementDao, appPreferences);
  }
}
