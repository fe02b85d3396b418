/*
 * Holds the view model's fully qualified name as a string key, and a static field typed as that
 * class.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

public final class ActivityGoalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel";

  static ActivityGoalViewModel keepFieldType;
}
