/*
 * Holds LeaderboardViewModel's class name as the key-module string key, with a typed field that
 * keeps the class referenced.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class LeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LeaderboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel";
}
