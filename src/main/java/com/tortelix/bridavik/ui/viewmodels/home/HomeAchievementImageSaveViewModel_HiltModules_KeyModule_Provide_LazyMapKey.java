/*
 * Names the achievement image save view model as the key module's string map key, keeping its
 * class referenced.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

public final class HomeAchievementImageSaveViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel";

  static HomeAchievementImageSaveViewModel keepFieldType;
}
