/*
 * Stores LeaderboardViewModel's class name as the binds-module string key, next to a typed field
 * referencing the class.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class LeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LeaderboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel";
}
