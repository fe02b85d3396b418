/*
 * Holds the view model's class name as a string key, plus a field typed to that class.
 */
package com.tortelix.bridavik.ui.viewmodels.widget;

public final class WidgetManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WidgetManagementViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel";
}
