/*
 * Builds the achievement image save view model from a saver provider: create wraps the provider,
 * and get asks it for a saver on each call and passes that saver to newInstance, which callers
 * that already hold a saver can use directly.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import com.tortelix.bridavik.repository.media.HomeAchievementImageSaver;

import dagger.internal.Provider;

public final class HomeAchievementImageSaveViewModel_Factory implements dagger.internal.Factory<HomeAchievementImageSaveViewModel> {
  private final Provider<HomeAchievementImageSaver> saverProvider;

  /**
   * Private, so create is the only way to get a factory.
   */
  private HomeAchievementImageSaveViewModel_Factory(Provider<HomeAchievementImageSaver> saverProvider) {
    this.saverProvider = saverProvider;
  }

  @Override
  public HomeAchievementImageSaveViewModel get() {
    return newInstance(saverProvider.get());
  }

  public static HomeAchievementImageSaveViewModel_Factory create(
      Provider<HomeAchievementImageSaver> saverProvider) {
    return new HomeAchievementImageSaveViewModel_Factory(saverProvider);
  }

  public static HomeAchievementImageSaveViewModel newInstance(HomeAchievementImageSaver saver) {
    return new HomeAchievementImageSaveViewModel(saver);
  }
}
