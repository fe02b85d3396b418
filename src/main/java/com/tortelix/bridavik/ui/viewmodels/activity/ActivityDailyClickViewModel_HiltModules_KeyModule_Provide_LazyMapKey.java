/*
 * Key-set counterpart of the binds-side key: the same fully qualified class name, with a field of
 * the view model type.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

public final class ActivityDailyClickViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel";

  static ActivityDailyClickViewModel keepFieldType;
}
