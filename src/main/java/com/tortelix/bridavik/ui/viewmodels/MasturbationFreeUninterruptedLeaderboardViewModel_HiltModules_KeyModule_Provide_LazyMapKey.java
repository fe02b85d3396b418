/*
 * Stores MasturbationFreeUninterruptedLeaderboardViewModel's class name as the key-module string
 * key, together with a typed field that keeps the class referenced.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MasturbationFreeUninterruptedLeaderboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel";
}
