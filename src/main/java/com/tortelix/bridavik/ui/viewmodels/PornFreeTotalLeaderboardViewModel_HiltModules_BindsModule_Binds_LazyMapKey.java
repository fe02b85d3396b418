/*
 * Holds PornFreeTotalLeaderboardViewModel's fully qualified class name as BindsModule's string map
 * key.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class PornFreeTotalLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel";

  static PornFreeTotalLeaderboardViewModel keepFieldType;
}
