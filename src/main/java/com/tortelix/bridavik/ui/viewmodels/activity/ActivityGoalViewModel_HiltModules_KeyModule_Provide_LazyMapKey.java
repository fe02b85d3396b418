/*
 * Same class-name key as on the binds side, here for the key-set entry, with a field of the view
 * model type.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

public final class ActivityGoalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel";

  static ActivityGoalViewModel keepFieldType;
}
