/*
 * Holds MasturbationFreeTotalLeaderboardViewModel's class name as the binds-module string key, and
 * a typed field that references the class.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class MasturbationFreeTotalLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MasturbationFreeTotalLeaderboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel";
}
