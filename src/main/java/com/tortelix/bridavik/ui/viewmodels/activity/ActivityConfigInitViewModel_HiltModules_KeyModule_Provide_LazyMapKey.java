/*
 * Holds the same class-name string key as the binds-side map key, with a field typed as the view
 * model.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

public final class ActivityConfigInitViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel";

  static ActivityConfigInitViewModel keepFieldType;
}
