/*
 * Holds PornFreeUninterruptedLeaderboardViewModel's fully qualified class name as BindsModule's
 * string map key.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class PornFreeUninterruptedLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel";

  static PornFreeUninterruptedLeaderboardViewModel keepFieldType;
}
