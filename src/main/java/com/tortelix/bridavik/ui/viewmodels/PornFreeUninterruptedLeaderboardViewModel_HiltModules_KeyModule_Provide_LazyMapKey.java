/*
 * Holds PornFreeUninterruptedLeaderboardViewModel's fully qualified class name as KeyModule's
 * string key.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class PornFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel";

  static PornFreeUninterruptedLeaderboardViewModel keepFieldType;
}
