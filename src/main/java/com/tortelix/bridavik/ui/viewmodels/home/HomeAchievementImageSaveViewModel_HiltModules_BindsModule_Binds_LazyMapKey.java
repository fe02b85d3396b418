/*
 * Supplies the binds map key as the view model's class name and keeps that class referenced.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

public final class HomeAchievementImageSaveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel";

  static HomeAchievementImageSaveViewModel keepFieldType;
}
