/*
 * Keeps MasturbationFreeTotalLeaderboardViewModel's class name as the key-module string key, with
 * a typed field that references the class.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class MasturbationFreeTotalLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MasturbationFreeTotalLeaderboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel";
}
