/*
 * Binds-module map key: the daily check-in view model's class name, with its class kept
 * referenced.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

public final class HomeDailyCheckinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel";

  static HomeDailyCheckinViewModel keepFieldType;
}
