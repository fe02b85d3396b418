/*
 * Records HomeGoalReminderViewModel's class name as a string key, and holds a typed field that
 * keeps that class referenced.
 */
package com.tortelix.bridavik.ui.viewmodels;

public final class HomeGoalReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeGoalReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel";
}
