/*
 * The home recommendation view model's class name is the binds map key; the field keeps its class
 * referenced.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

public final class HomeRecommendationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel";

  static HomeRecommendationViewModel keepFieldType;
}
