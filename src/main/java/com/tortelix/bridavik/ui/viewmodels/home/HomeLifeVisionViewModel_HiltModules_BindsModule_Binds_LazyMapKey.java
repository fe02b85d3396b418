/*
 * Class name of the life vision view model as the binds map key, class kept referenced.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

public final class HomeLifeVisionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel";

  static HomeLifeVisionViewModel keepFieldType;
}
