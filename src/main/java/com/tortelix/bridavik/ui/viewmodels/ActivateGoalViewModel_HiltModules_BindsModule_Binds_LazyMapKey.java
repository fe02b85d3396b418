/*
 * Holds ActivateGoalViewModel's fully-qualified name as a string map key, so it must change if the
 * class is renamed or moved.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class ActivateGoalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel";

  static ActivateGoalViewModel keepFieldType;
}
