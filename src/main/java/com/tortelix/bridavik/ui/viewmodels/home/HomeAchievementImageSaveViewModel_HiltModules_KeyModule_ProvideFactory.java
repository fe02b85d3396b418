/*
 * Supplies the view model's key-set entry: get boxes provide(), which forwards to
 * KeyModule.provide and so always yields true.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import dagger.internal.Provider;

public final class HomeAchievementImageSaveViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeAchievementImageSaveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeAchievementImageSaveViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create call, so the single shared instance is
   * built lazily and only once.
   */
  public static final class InstanceHolder {
    static final HomeAchievementImageSaveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeAchievementImageSaveViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
