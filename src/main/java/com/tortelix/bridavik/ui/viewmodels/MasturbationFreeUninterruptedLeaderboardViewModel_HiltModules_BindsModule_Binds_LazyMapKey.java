/*
 * Holds MasturbationFreeUninterruptedLeaderboardViewModel's class name as the binds-module string
 * key, plus a typed field that keeps the class referenced.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MasturbationFreeUninterruptedLeaderboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel";
}
